/*
 * Picks the phone activation method from the non-auth configuration, falling back to
 * BASIC_ACTIVATION whenever the configuration cannot be read.
 */
package vn.com.quadeno.uod.driver.user.activation;

import android.content.Context;

import vn.com.quadeno.uod.configs.NonAuthConfigs;

public class ActivationUtils {
    public static final int BASIC_ACTIVATION = 0;
    public static final int FB_ACTIVATION = 1;
    public static final int DEFAULT_ACTIVATION_METHOD = FB_ACTIVATION;

    /**
     * Any exception from the configuration lookup is swallowed, so callers always get an int and
     * never see the failure.
     */
    public static  int getActivationMethod(Context context){
        try {
            return NonAuthConfigs.getInstance(context).getNonAuthConfigs().activation_method;
        }catch (Exception e){

        }

        return BASIC_ACTIVATION;
    }
}
