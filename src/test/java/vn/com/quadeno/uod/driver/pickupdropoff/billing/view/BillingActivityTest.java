/*
 * Drives the bill screen for a finished private trip and checks what reaches the server's bill
 * store. open starts the screen and waits for the fare to show. The test then types into the
 * surcharge field and submits. After that, storedBill fetches the stored bill, and line reads the
 * price of one of its lines by type. Each asserted total is the fare minus the promotion plus the
 * surcharge.
 */
package vn.com.quadeno.uod.driver.pickupdropoff.billing.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.com.quadeno.uod.common.utils.CommonUtils;
import vn.com.quadeno.uod.driver.R;
import vn.com.quadeno.uod.driver.trip.TripData;
import vn.com.quadeno.uod.driver.AppHarness;
import vn.com.quadeno.uod.driver.tripdetailv2.gettripdetail.v2_0_1.ui.DetailTripActivityTest;

public class BillingActivityTest extends AppHarness {

    /** The bill screen as the private-trip screen opens it after the last drop-off (fare 220 000, promotion 10 000). */
    static BillingActivity open(JsonObject finished) {
        // trip_type -1 is the value the private-trip screen puts on its intent to this screen, and
        // the trip id selects the finished trip whose fare is shown.
        BillingActivity bill = start(new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class)
                .putExtra("trip_type", -1).putExtra("trip_id", finished.get("id").getAsLong()));
        // The fare arrives asynchronously, so tests touch the surcharge field only after the
        // ticket price has text.
        waitUntil(() -> ((TextView) bill.findViewById(R.id.tvPriceTicketBill)).getText().length() > 0);
        return bill;
    }

    static JsonObject storedBill(JsonObject trip) {
        // The store is shared with the app's server thread, so reads hold its lock. The result is
        // null while no bill was sent for the trip, which the last test relies on.
        synchronized (TripData.store()) {
            return TripData.store().find("bills", "trip_id", trip.get("id").getAsLong());
        }
    }

    static long line(JsonObject bill, int type) {
        // Returns the total_price of the first line of that type; in these tests type 1 carries
        // the surcharge.
        for (JsonElement l : bill.getAsJsonObject("trip_bill").getAsJsonArray("bill_lines")) {
            if (l.getAsJsonObject().get("bill_line_type").getAsInt() == type) return l.getAsJsonObject().get("total_price").getAsLong();
        }
        throw new AssertionError("no line " + type);
    }

    @Test
    public void theBillIsSentWithASurcharge() {
        JsonObject trip = TripData.trip(107, TripData.newDriver(), TripData.today(8));
        BillingActivity bill = open(trip);
        ((EditText) bill.findViewById(R.id.edtFee)).setText("20.000");
        // 220 000 fare - 10 000 promotion + 20 000 surcharge = 230 000, so the dotted entry is
        // read as twenty thousand.
        assertEquals(CommonUtils.formatCurrency(230000, true), ((TextView) bill.findViewById(R.id.tvPriceBillTotal)).getText().toString());
        bill.findViewById(R.id.btnSubmit).performClick();
        waitUntil(bill::isFinishing);
        JsonObject sent = storedBill(trip);
        assertEquals(20000, line(sent, 1));
        assertEquals(230000, sent.getAsJsonObject("trip_bill").get("total").getAsLong());
    }

    @Test
    public void anEmptySurchargeBillsTheFareAlone() {
        JsonObject trip = TripData.trip(107, TripData.newDriver(), TripData.today(8));
        BillingActivity bill = open(trip);
        ((EditText) bill.findViewById(R.id.edtFee)).setText("5000");
        ((EditText) bill.findViewById(R.id.edtFee)).setText("");
        bill.findViewById(R.id.btnSubmit).performClick();
        waitUntil(bill::isFinishing);
        assertEquals(0, line(storedBill(trip), 1));
        // With no surcharge the total is 220 000 - 10 000 = 210 000.
        assertEquals(210000, storedBill(trip).getAsJsonObject("trip_bill").get("total").getAsLong());
    }

    @Test
    public void aSurchargeTooLargeIsRefused() {
        JsonObject trip = TripData.trip(107, TripData.newDriver(), TripData.today(8));
        BillingActivity bill = open(trip);
        EditText fee = bill.findViewById(R.id.edtFee);
        fee.setText("5000");
        // The oversized entry is refused with a toast, and the total keeps the last accepted 5
        // 000: 210 000 + 5 000 = 215 000.
        fee.setText("99999999999999999999");
        assertEquals("Bạn nhập số tiền phụ phí quá lớn!", ShadowToast.getTextOfLatestToast());
        assertEquals(CommonUtils.formatCurrency(215000, true), ((TextView) bill.findViewById(R.id.tvPriceBillTotal)).getText().toString());

        // 3 000 000 000 is accepted by the field but the bill is rejected on submit: the screen
        // shows error 1003, stays open and nothing is stored.
        fee.setText("3000000000");
        bill.findViewById(R.id.btnSubmit).performClick();
        DetailTripActivityTest.waitToast("Lỗi gửi hóa đơn thanh toán (1003)");
        assertFalse(bill.isFinishing());
        assertNull(storedBill(trip));
    }
}
