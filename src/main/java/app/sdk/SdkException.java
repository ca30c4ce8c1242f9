/*
 * Exception that carries only a message, passed unchanged to its superclass.
 */
package app.sdk;

import G6.i_2;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class SdkException extends i_2 {
    public SdkException(String str) {
        super(str);
    }
}
