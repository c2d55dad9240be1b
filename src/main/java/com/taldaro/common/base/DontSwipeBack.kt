package com.taldaro.common.base

//屏蔽滑动返回
interface DontSwipeBack
