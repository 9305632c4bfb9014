/*
 * Builds a one-line vehicle label from a description, seat count, quality bit flags, level number
 * and a type code. The type name is appended in brackets only when the code appears in the static
 * table.
 */
package vn.com.quadeno.uod.driver.utils;

import android.util.SparseArray;

import vn.com.quadeno.uod.common.utils.CommonUtils;

public class VehicleUtils {

    public static final int QUALITY_ECO = 1;
    public static final int QUALITY_HIGH = 1 << 1;
    public static final int QUALITY_LUX = 1 << 2;

    /**
     * Maps a vehicle type code to its display name; only codes 5 and 7 are registered.
     */
    private static SparseArray<String> vehicleTypes = new SparseArray<>();

    static {
        vehicleTypes.put(5, "Sedan");
        vehicleTypes.put(7, "SUV");
    }

    public static String formatVehicleType(String descToken, int maxSeat, int qualityToken, int levelToken, int vehicleTypeToken) {

        String qualityToken2 = "tiết kiệm";

        // Either the high or the lux bit selects the premium wording. Eco alone, or no flags at
        // all, keeps the default; e.g. flags 1 give the default and flags 4 give the premium
        // label.
        if (((qualityToken & QUALITY_HIGH) == QUALITY_HIGH) || ((qualityToken & QUALITY_LUX) == QUALITY_LUX))
            qualityToken2 = "cao cấp";

        String formattedResult;

        String vehicleType = vehicleTypes.get(vehicleTypeToken);

        // An unregistered code gets null from the SparseArray, so the bracketed suffix is dropped;
        // e.g. code 7 ends the label with "(SUV)" and code 4 has no suffix.
        if(CommonUtils.isNullOrEmpty(vehicleType)) {
            formattedResult = String.format("%s %d chỗ %s %d", CommonUtils.valueOrDefault(descToken, ""), maxSeat, qualityToken2, levelToken);
        } else {
            formattedResult = String.format("%s %d chỗ %s %d (%s)", CommonUtils.valueOrDefault(descToken, ""), maxSeat, qualityToken2, levelToken, vehicleType);
        }

        return formattedResult;
    }
}
