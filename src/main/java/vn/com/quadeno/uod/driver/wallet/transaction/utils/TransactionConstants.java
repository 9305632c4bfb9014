/*
 * Defines the integer codes for transaction types and statuses. It maps each status to a
 * background drawable and a Vietnamese label, and each type to a Vietnamese label. Type and status
 * codes are separate spaces, so the same number can mean different things: 3 is GOT_MONEY as a
 * status and INTERNAL as a type. Unknown codes never throw; they fall back to the in-progress
 * background or an empty label.
 */
package vn.com.quadeno.uod.driver.wallet.transaction.utils;

import vn.com.quadeno.uod.driver.R;

public class TransactionConstants {

    //trans type
    public static final int TRANSFER = 0;   //chuyen tien
    public static final int WITHDRAW = 1;   //rut tien
    public static final int DEPOSIT = 2;    //nap tien

    //trans status
    public static final int CREATED                 = 0;
    public static final int REJECTED                = 1;
    public static final int STARTED                 = 2;
    public static final int GOT_MONEY               = 3;
    public static final int TRANSFERED_MONEY        = 4;
    public static final int SUCCESS                 = 5;
    public static final int FAILED                  = 6;

    /**
     * A type code, read together with TRANSFER, WITHDRAW and DEPOSIT, not with the status codes
     * above it.
     */
    public static final int INTERNAL = 3;     //trong he thong

    /**
     * Sorts statuses into three looks: REJECTED and FAILED get the failed background, SUCCESS gets
     * the success one, and the other four plus any unknown value get the in-progress one. For
     * example, status 4 shows as in progress even though its label differs from the other
     * in-progress statuses.
     */
    public static int getTranStatusBg(int status){
        switch (status){

            case CREATED:
            {
                return R.drawable.bg_trans_status_inprogress;
            }

            case REJECTED:
            {
                return R.drawable.bg_trans_status_failed;
            }

            case STARTED:
            {
                return R.drawable.bg_trans_status_inprogress;
            }

            case GOT_MONEY:
            {
                return R.drawable.bg_trans_status_inprogress;
            }

            case TRANSFERED_MONEY:
            {
                return R.drawable.bg_trans_status_inprogress;
            }

            case SUCCESS:
            {
                return R.drawable.bg_trans_status_success;
            }

            case FAILED:
            {
                return R.drawable.bg_trans_status_failed;
            }

            default:
                return R.drawable.bg_trans_status_inprogress;
        }

    }

    /**
     * CREATED, STARTED and GOT_MONEY share one in-progress label, TRANSFERED_MONEY has its own,
     * and an unknown status such as 7 yields an empty string.
     */
    public static String getTranStatusString(int status){
        switch (status){

            case CREATED:
            {
                return "Đang xử lý";
            }

            case REJECTED:
            {
                return "Từ chối";
            }

            case STARTED:
            {
                return "Đang xử lý";
            }

            case GOT_MONEY:
            {
                return "Đang xử lý";
            }

            case TRANSFERED_MONEY:
            {
                return "Đã chuyển";
            }

            case SUCCESS:
            {
                return "Thành công";
            }

            case FAILED:
            {
                return "Không thành công";
            }

            default:
                return "";
        }
    }

    /**
     * Covers type codes 0 to 3; any other value yields an empty string, so callers get blank text
     * rather than an exception.
     */
    public static String getTranTypeString(int type){
        switch (type){

            case TRANSFER:
            {
                return "Chuyển coin";
            }

            case WITHDRAW:
            {
                return "Rút coin trong tài khoản";
            }

            case DEPOSIT:
            {
                return "Nạp coin vào tài khoản";
            }

            case INTERNAL:
            {
                return "Chuyển coin nội bộ";
            }

            default:
                return "";
        }
    }
}
