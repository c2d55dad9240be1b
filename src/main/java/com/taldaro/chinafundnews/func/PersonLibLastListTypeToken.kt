/*
 * Gives Gson the full List<PersonBean> type that getPersonLibLastList parses into.
 */
package com.taldaro.chinafundnews.func

import com.google.gson.reflect.TypeToken
import com.taldaro.chinafundnews.entity.PersonBean

class PersonLibLastListTypeToken : TypeToken<List<PersonBean>>()
