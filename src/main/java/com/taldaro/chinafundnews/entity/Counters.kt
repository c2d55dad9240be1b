/*
 * Serializable class with no properties, so its instances carry no data.
 */
package com.taldaro.chinafundnews.entity

import java.io.Serializable

class Counters : Serializable
