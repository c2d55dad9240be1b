/*
 * Loads three weights of one font family from app assets on first request and caches each Typeface
 * in a static field. After that, each getter ignores its context and returns the same object.
 */
package com.taldaro.common.utils;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFaceUtil {
    public static Typeface newAmountFont;//D-DIN-PRO-600-SemiBold.otf
    private static Typeface mediumFont;
    private static Typeface regularFont;


    public static Typeface getSemiBoldFont(Context context){
        if(newAmountFont !=null){
            return newAmountFont;
        }
        // The context is read only on this first call. createFromAsset throws if the asset path
        // does not resolve, and in that case nothing is cached.
        newAmountFont = Typeface.createFromAsset(context.getAssets(),"font/D-DIN-PRO-600-SemiBold.otf");
        return newAmountFont;
    }


    public static Typeface getMediumFont(Context context){
        if(mediumFont !=null){
            return mediumFont;
        }
        mediumFont = Typeface.createFromAsset(context.getAssets(),"font/D-DIN-PRO-500-Medium.otf");
        return mediumFont;
    }


    public static Typeface getRegularFont(Context context){
        if(regularFont !=null){
            return regularFont;
        }
        regularFont = Typeface.createFromAsset(context.getAssets(),"font/D-DIN-PRO-400-Regular.otf");
        return regularFont;
    }
}
