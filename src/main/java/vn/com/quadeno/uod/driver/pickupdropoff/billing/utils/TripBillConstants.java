package vn.com.quadeno.uod.driver.pickupdropoff.billing.utils;

/**
 * Values for BillLine.bill_line_type; 0 means the type is unset.
 */
public class TripBillConstants {
    //1=phụ phí, 2=thời gian chờ, 3=giá, 4= khuyến mãi
    public static final int TRIP_BILL_TYPE_SECONDARY_FEE= 1; // phụ phí
    public static final int TRIP_BILL_TYPE_WAITING_TIME= 2; // thời gian chờ
    public static final int TRIP_BILL_TYPE_PRICE=3; // giá
    public static final int TRIP_BILL_TYPE_PROMOTION=4; // khuyến mãi

}
