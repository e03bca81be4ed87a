/*
 * Single-method callback that hands a Bitmap to whoever registered it.
 */
package com.lorberen.services;

import android.graphics.Bitmap;

public interface ImageCallBackListener {
    void callback(Bitmap bp);
}
