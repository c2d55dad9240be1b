/*
 * Empty open base class for view models that declares no members.
 */
package com.taldaro.chinafundnews.mvvm.base

open class BaseViewModel {

}
