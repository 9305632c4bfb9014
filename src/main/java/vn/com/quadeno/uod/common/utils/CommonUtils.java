/*
 * Static helpers for display and device tasks. They reformat date strings, format money and wallet
 * amounts with unit labels, turn second counts into day/hour/minute text, hash and Base64-encode
 * strings, and wrap a few Android calls for dialling, view measuring, image bounds, circular
 * cropping and GPS state. The methods share only the public static fields (locale, unit labels,
 * HeSoChuyenDoi, time-of-day labels), so changing one of those changes every formatter that reads
 * it. Most parse failures fall back to returning the input text or zero, and print a stack trace
 * only when CommonDebugUtils.isDebug is true.
 */
package vn.com.quadeno.uod.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.Interval;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class CommonUtils {

    /**
     * 24-hour time followed by a day/month/year date; pass it to convertDateTimeToLong to get
     * epoch seconds.
     */
    public static final SimpleDateFormat CLIENT_DATE_FORMAT = new SimpleDateFormat("HH:mm dd/MM/yyyy");

    /**
     * Locale used by the relative date formatter, so month and weekday names in its patterns come
     * out in Vietnamese.
     */
    public static Locale VIETNAMESE_LOCAL = new Locale("vi", "VN");

    public static String CURRENCY_UNIT = "VND";

    /**
     * formatWalletCurrency picks the secondary label when isSecondary is true. Both labels now
     * hold the same text, so the flag only changes output if one of them is changed.
     */
    public static String WALLET_CURRENCY_UNIT = "Điểm";

    public static String WALLET_CURRENCY_UNIT_SECONDARY = "Điểm";

    public static String WALLET_CURRENCY_UNIT_THIRD = "điểm";
    /**
     * Divisor for raw wallet values in formatWalletCurrency and ConvertCointoDiem: with 1000, a
     * stored 2500 shows as 2.5. The field is public and mutable, so a change affects all later
     * calls.
     */
    public static int HeSoChuyenDoi=1000 ;

    /**
     * Labels that showTime returns for its four hour ranges.
     */
    public static String MORNING="Sáng";
    public static String AFTERNOON="Chiều";
    public static String EVENING="Tối";
    public static String NIGHT="Đêm";

    /**
     * convertMilliSecondsToFormattedDate2 compares its pattern to this one to decide whether to
     * prefix a time-of-day label.
     */
    public static String FORMAT_TIME="HH:mm";

    /**
     * Parses dateTime with fromPattern and renders it with toPattern in the default locale. If
     * parsing fails, the input string comes back unchanged, so callers always get text to display.
     */
    public static String formatDateTime(String dateTime, String fromPattern, String toPattern) {
        SimpleDateFormat originalFormat = new SimpleDateFormat(fromPattern);
        Date date = null;
        try {
            date = originalFormat.parse(dateTime);
        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }

            return dateTime;
        }

        SimpleDateFormat formatDateTime = new SimpleDateFormat(toPattern);
        return formatDateTime.format(date);
    }

    /**
     * Chooses a pattern by how recent the date is against the device clock: todayPattern for the
     * same day, yesterdayPattern for the previous calendar day, thisWeekPattern for the same week
     * number, otherwise fullPattern. Unparseable input is returned as is.
     */
    public static String formatDateTime(String dateTime, String fromPattern, String fullPattern,
                                        String todayPattern, String yesterdayPattern, String thisWeekPattern) {
        SimpleDateFormat originalFormat = new SimpleDateFormat(fromPattern, VIETNAMESE_LOCAL);
        Date date = null;
        try {
            date = originalFormat.parse(dateTime);
        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }

            return dateTime;
        }

        Calendar currentCalendar = new GregorianCalendar();
        Calendar yesterdayCalendar = new GregorianCalendar();
        yesterdayCalendar.add(Calendar.DATE, -1);

        Calendar oldTimeCalendar = new GregorianCalendar();
        oldTimeCalendar.setTime(date);

        // Year is compared before DAY_OF_YEAR, because day-of-year alone would match the same day
        // in another year.
        if (currentCalendar.get(GregorianCalendar.YEAR) == oldTimeCalendar.get(GregorianCalendar.YEAR)) {
            if (currentCalendar.get(GregorianCalendar.DAY_OF_YEAR) == oldTimeCalendar.get(GregorianCalendar.DAY_OF_YEAR)) {
                return new SimpleDateFormat(todayPattern, VIETNAMESE_LOCAL).format(date);
            } else if (yesterdayCalendar.get(GregorianCalendar.YEAR) == oldTimeCalendar.get(GregorianCalendar.YEAR)
                    && yesterdayCalendar.get(GregorianCalendar.DAY_OF_YEAR) == oldTimeCalendar.get(GregorianCalendar.DAY_OF_YEAR)) {
                return new SimpleDateFormat(yesterdayPattern, VIETNAMESE_LOCAL).format(date);
            } else if (currentCalendar.get(GregorianCalendar.WEEK_OF_YEAR) == oldTimeCalendar.get(GregorianCalendar.WEEK_OF_YEAR)) {
                return new SimpleDateFormat(thisWeekPattern, VIETNAMESE_LOCAL).format(date);
            } else {
                return new SimpleDateFormat(fullPattern, VIETNAMESE_LOCAL).format(date);
            }
        } else {
            return new SimpleDateFormat(fullPattern, VIETNAMESE_LOCAL).format(date);
        }
    }

    /**
     * Returns Unix time in whole seconds (milliseconds divided by 1000, truncated), or 0 when the
     * text does not match dateFormat. A result of 0 can therefore also mean failure.
     */
    public static long convertDateTimeToLong(String dateTime, SimpleDateFormat dateFormat) {
        try {
            Date d = dateFormat.parse(dateTime);
            return d.getTime() / 1000;
        } catch (ParseException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    public static String formatCurrency(double value) {
        return formatCurrency(value, true);
    }

    /**
     * Zero and negative values render as "0", with the unit if asked. Positive values get the
     * default locale's grouping and are rounded to whole units, because setting the maximum
     * fraction digits to 0 overrides the .## in the pattern. Example: 1234567.6 becomes "1,234,568
     * VND" where the grouping symbol is a comma.
     */
    public static String formatCurrency(double value, boolean showUnit) {
        if (value <= 0) {
            if (showUnit) {
                return "0 " + CURRENCY_UNIT;
            } else {
                return "0";
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
        decimalFormat.setMaximumFractionDigits(0);
        if (showUnit) {
            return decimalFormat.format(value) + " " + CURRENCY_UNIT;
        }

        return decimalFormat.format(value);
    }

    /**
     * Parses with Double.valueOf. Text that is not a number is returned untouched instead of being
     * formatted.
     */
    public static String formatCurrency(String str, boolean showUnit) {
        double value;
        try {
            value = Double.valueOf(str);
        } catch (NumberFormatException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }

            return str;
        }

        return formatCurrency(value, showUnit);
    }

    public static String formatCurrency(String str) {
        return formatCurrency(str, true);
    }

    public static String formatWalletCurrency(double value, boolean isSecondary) {
        return formatWalletCurrency(value, isSecondary, true);
    }

    /**
     * Keeps up to three decimals of the value divided by HeSoChuyenDoi. With 1000, 2500 gives
     * "2.5" plus the unit and 1 gives "0.001". Values at or below zero short-circuit to "0".
     */
    public static String formatWalletCurrency(double value, boolean isSecondary, boolean showUnit) {
        String unit = WALLET_CURRENCY_UNIT;
        if (isSecondary)
            unit = WALLET_CURRENCY_UNIT_SECONDARY;

        if (value <= 0) {
            if (showUnit) {
                return "0 " + unit;
            } else {
                return "0";
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
        decimalFormat.setMaximumFractionDigits(3);

        // The division runs after the <= 0 test, so a small positive such as 0.4 still gets here
        // and prints as "0" once 0.0004 is rounded to three decimals.
        value/=HeSoChuyenDoi;

        if (showUnit) {
            return decimalFormat.format(value) + " " + unit;
        }

        return decimalFormat.format(value);
    }

    // xoa chia tra qua so diem tra ve luon

    public static String formatWalletCurrencyKhongchia(double value, boolean isSecondary, boolean showUnit) {
        String unit = WALLET_CURRENCY_UNIT;
        if (isSecondary)
            unit = WALLET_CURRENCY_UNIT_SECONDARY;

        if (value <= 0) {
            if (showUnit) {
                return "0 " + unit;
            } else {
                return "0";
            }
        }

        // Rounds to whole numbers with grouping; for example, 2500.7 shows as "2,501" plus the
        // unit.
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
        decimalFormat.setMaximumFractionDigits(0);

        if (showUnit) {
            return decimalFormat.format(value) + " " + unit;
        }

        return decimalFormat.format(value);
    }

    /**
     * Text that Double.valueOf rejects is returned unchanged; parsed values go through the
     * division by HeSoChuyenDoi.
     */
    public static String formatWalletCurrency(String str, boolean isSecondary, boolean showUnit) {
        double value;
        try {
            value = Double.valueOf(str);
        } catch (NumberFormatException e) {
            if (CommonDebugUtils.isDebug()) {
                e.printStackTrace();
            }

            return str;
        }

        return formatWalletCurrency(value, isSecondary, showUnit);
    }

    public static String formatWalletCurrency(String str, boolean isSecondary) {
        return formatWalletCurrency(str, isSecondary, true);
    }

    /**
     * Returns defaultValue for null and for strings that isNullOrEmpty treats as empty, including
     * the literal text "null". Any other object, an empty collection among them, is returned as
     * is.
     */
    public static <T> T valueOrDefault(T obj, T defaultValue) {
        if (obj instanceof String) {
            if (CommonUtils.isNullOrEmpty((String) obj)) {
                return defaultValue;
            }
        }

        if (obj == null) {
            return defaultValue;
        }

        return obj;
    }

    /**
     * Treats null, "" and the four-letter text "null" as empty. The checks use String.equals, so a
     * CharSequence that is not a String, such as a StringBuilder, counts as empty only when it is
     * null.
     */
    public static boolean isNullOrEmpty(CharSequence msg) {
        if (msg == null) {
            return true;
        } else if ("".equals(msg)) {
            return true;
        } else if ("null".equals(msg)) {
            return true;
        }

        return false;
    }

    /**
     * Parses a dd/MM/yyyy date in the fixed GMT+7 zone and returns the Vietnamese weekday name.
     * The parser and the calendar use the same zone, so midnight does not shift the day.
     */
    public static String getDayOfWeek(String datelong) {
        String dayOfWeek = "";

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+7"));
        Date date = null;
        try {
            date = formatter.parse(datelong);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
        calendar.setTime(date);
        switch (calendar.get(Calendar.DAY_OF_WEEK)){
            case Calendar.SUNDAY:
                dayOfWeek = "Chủ nhật";
                break;
            case Calendar.MONDAY:
                dayOfWeek = "Thứ hai";
                break;
            case Calendar.TUESDAY:
                dayOfWeek = "Thứ ba";
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = "Thứ tư";
                break;
            case Calendar.THURSDAY:
                dayOfWeek = "Thứ năm";
                break;
            case Calendar.FRIDAY:
                dayOfWeek = "Thứ sáu";
                break;
            case Calendar.SATURDAY:
                dayOfWeek = "Thứ bảy";
                break;
            default:
                break;
        }

        return dayOfWeek;
    }

    /**
     * Returns the MD5 digest of the string's bytes, in the platform default charset, as 32
     * lowercase hex characters.
     */
    public static String hashMD5(String s) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(s.getBytes());
        byte messageDigest[] = digest.digest();

        // Create Hex String
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < messageDigest.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 so a
            // leading zero survives: byte 0x0A becomes 0x10A, then "10a", then "0a".
            hexString.append(Integer.toString((0xFF & messageDigest[i]) + 0x100, 16).substring(1));
        }

        return hexString.toString();
    }

    /**
     * Reads milliSeconds as epoch milliseconds in the device time zone and formats them with
     * dateFormat. The text must parse as a long, or Long.parseLong throws NumberFormatException.
     */
    public static String convertMilliSecondsToFormattedDate(String milliSeconds,
                                                            String dateFormat, SimpleDateFormat sdf ) {

        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(milliSeconds) );

        return formatter.format(calendar.getTime());
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so this
     * intent needs no call permission.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:".concat(phone)));
        context.startActivity(intent);
    }

    /**
     * UNSPECIFIED specs let the view report the height it wants with no parent limit. This works
     * before layout, and the result can differ from the height after layout.
     */
    public static int getHeightOfView(View view) {

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        return view.getMeasuredHeight();

    }

    /**
     * With inJustDecodeBounds set, decodeResource reads only the image bounds into outHeight and
     * outWidth and allocates no pixels. The array holds height first, then width.
     */
    public static int[] getSizeImage(Context context, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), id, options);
        int height = options.outHeight;
        int width = options.outWidth;

        return new int[]{height, width};
    }

    public static String encodeBase64(String str) {

        // Android Base64 wraps lines unless NO_WRAP is given. The replaceAll calls below strip
        // those breaks, and NO_PADDING drops the trailing '=' characters.
        String encodedStr = Base64.encodeToString(str.getBytes(), Base64.NO_PADDING);
        if (!isNullOrEmpty(encodedStr)) {
            try {
                encodedStr = encodedStr.replaceAll("[\r\n]+", ""); // remove line breaks

                encodedStr = encodedStr.replaceAll("\\s+", ""); // remove remaining whitespace

            } catch (Exception e) {

            }

            return encodedStr;
        } else {
            return "";
        }

    }

    /**
     * Returns the first run of consecutive digits that is at least four long, or "" if there is
     * none. Shorter runs are skipped, so "code 12 is 345678" yields "345678".
     */
    public static String  getCodeNumber(String header){

        String regEx="[\\d]+";
        Matcher matcher=Pattern.compile(regEx).matcher(header);
        int start,end;

        while(matcher.find()){

            start=matcher.start();
            end=matcher.end();
            if(header.substring(start, end).length()>=4){
                System.out.println(header.substring(start, end));
                return header.substring(start, end);
            }
        }
    return "";
    }

    /**
     * Copies the bitmap into a new ARGB_8888 bitmap cut to the ellipse inscribed in its bounds,
     * which is a circle only for square input. It then recycles the source, so callers must not
     * use the passed bitmap afterwards. Null in gives null out.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap!=null) {
            final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);

            final int color = Color.RED;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            final RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawOval(rectF, paint);

            // The red oval only serves as a mask. SRC_IN keeps the source bitmap's pixels where
            // the oval has alpha and clears the rest, so the red never shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            bitmap.recycle();

            return output;
        }
        return null;
    }

    /**
     * True only when the GPS provider is enabled; having network location alone returns false.
     */
    public static boolean isGPSEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the largest whole unit among days, hours and minutes for a count of seconds,
     * truncating. 90000 gives "1 ngày", 5400 gives "1 giờ", and anything under 60, including
     * negatives, gives "".
     */
    public static String getTimeDistanceString (long time){

        long day = time/86400;
        if(day >= 1){
            return  day + " ngày";
        }
        long hour = time/3600;
        if(hour >= 1){
            return  hour + " giờ";
        }
        long minute = time/60;
        if(minute >= 1){
            return  minute + " phút";
        }
        return "";
    }

    /**
     * Works like getTimeDistanceString but adds months (30 days) and weeks (7 days). 3,000,000
     * seconds is about 34.7 days, which is 1 whole month, so it returns "1 tháng". Zero, negatives
     * and values under 60 return "".
     */
    public static String convertTimeBefore(long diffSecond){

            if (diffSecond > 0) {
                long diffMonth = (long) (diffSecond / (30 * 24 * 60 * 60));
                if (diffMonth > 0) {
                    return (diffMonth + " tháng"
                            );
                } else {
                    long diffWeek = (long) (diffSecond / (7 * 24 * 60 * 60));
                    if (diffWeek > 0) {
                        return (diffWeek + " tuần"
                        );
                    } else {
                        long diffDay = (long) (diffSecond / (24 * 60 * 60));
                        if (diffDay > 0) {
                            return (diffDay + " ngày"
                            );
                        } else {
                            long diffHour = (long) (diffSecond / (60 * 60));
                            if (diffHour > 0) {
                                return (diffHour + " giờ"
                                );
                            } else {
                                long diffMiniute = (long) (diffSecond / (60));
                                if (diffMiniute > 0) {
                                    return (diffMiniute + " phút"
                                    );
                                }
                            }
                        }
                    }
                }
            }
        return "";
    }


    /**
     * Takes a start time in epoch milliseconds and splits the time up to now into days, hours,
     * minutes and seconds. Joda's dayTime period type keeps days from rolling into weeks or
     * months. Interval throws when the start is after now; that exception is caught and returned
     * as "0".
     */
    public static String printDifference(long startDate) {

        try {
            long endDate = Calendar.getInstance().getTimeInMillis();
            Interval interval = new Interval(startDate, endDate);
            Period period = interval.toPeriod(PeriodType.dayTime());
            if (period.getDays() == 0) {
                if (period.getHours() == 0) {
                    return String.format("%s phút, %s giây",
                            period.getMinutes(),
                            period.getSeconds());

                } else {
                    return String.format("%s giờ, %s phút, %s giây",
                            period.getHours(),
                            period.getMinutes(),
                            period.getSeconds());
                }
            } else {
                return String.format("%s ngày, %s giờ, %s phút, %s giây",
                        period.getDays(),
                        period.getHours(),
                        period.getMinutes(),
                        period.getSeconds());
            }
        } catch (Exception ex) {
            return "0";
        }

    }

    /**
     * Splits seconds with modulo arithmetic and leaves out leading zero units. 3725 gives 0 days,
     * 1 hour, 2 minutes and 5 seconds, so the hour form is used.
     */
    public static String calculateTime(long seconds) {
        long second = seconds % 60;
        long minute = (seconds % 3600) / 60;
        long hour = (seconds % 86400) / 3600;
        long day = seconds / 86400;
        if (day == 0) {
            if (hour == 0) {
                return String.format("%s phút, %s giây", minute, second);
            } else {
                return String.format("%s giờ, %s phút, %s giây", hour, minute, second);
            }
        } else {
            return String.format("%s ngày, %s giờ, %s phút, %s giây", day, hour, minute, second);
        }
    }

    /**
     * Same split without seconds, which are dropped rather than rounded: 119 seconds reports 1
     * minute.
     */
    public static String calculateDurationTime(long seconds) {
        long minute = (seconds % 3600) / 60;
        long hour = (seconds % 86400) / 3600;
        long day = seconds / 86400;

        if (day == 0) {
            if (hour == 0) {
                return String.format("%s phút", minute);
            } else {
                return String.format("%s giờ, %s phút", hour, minute);
            }
        } else {
            return String.format("%s ngày, %s giờ, %s phút", day, hour, minute);
        }
    }

    /**
     * Hours 4–11 give MORNING, 12–16 AFTERNOON, 17–22 EVENING and 0–3 NIGHT. Hours outside these
     * ranges give an empty string.
     */
    public static String showTime( int currentHour){
        String time="";
        if ((currentHour>=4)&&(currentHour<12)){
            time=MORNING;
        }
        else if ((currentHour>=12)&&(currentHour<17)){
            time=AFTERNOON;
        }
        else if ((currentHour>=17)&&(currentHour<23)){
            time=EVENING;
        }
        else if ((currentHour>=0)&&(currentHour<4)){
            time=NIGHT;
        }
       return time;
    }
    /**
     * Only when dateFormat equals FORMAT_TIME does it prefix the label that showTime gives for the
     * hour in the device time zone, followed by two spaces. For example, an instant at 09:30 local
     * time becomes MORNING's text, two spaces, then "09:30". Any other pattern is plain
     * formatting.
     */
    public static String convertMilliSecondsToFormattedDate2(String milliSeconds,
                                                             String dateFormat, SimpleDateFormat sdf ) {

        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(milliSeconds) );
        int hour=calendar.get(Calendar.HOUR_OF_DAY);

        if(FORMAT_TIME.equals(dateFormat)){
            return showTime(hour)+"  "+convertMilliSecondsToFormattedDate(milliSeconds,dateFormat,formatter );
        }else {return formatter.format(calendar.getTime());}
    }

    /**
     * The cast to double happens before the division, so 1500 coins with HeSoChuyenDoi 1000 gives
     * 1.5 rather than 1.
     */
    public static double ConvertCointoDiem(int coin){
        return (double) coin/HeSoChuyenDoi;
    }
}
