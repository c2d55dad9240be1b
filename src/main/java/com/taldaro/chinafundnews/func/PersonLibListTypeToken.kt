/*
 * Gives Gson the full List<PersonBean> type that getPersonLibList parses into.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.PersonBean

class PersonLibListTypeToken : TypeToken<List<PersonBean>>()
