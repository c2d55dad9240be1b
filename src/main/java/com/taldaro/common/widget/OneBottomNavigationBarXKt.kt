package com.taldaro.common.widget
