/*
 * Holds one account's profile, session key, vehicle details and default location, and passes it
 * between Android components as a Parcelable. Three constructors differ only in their last
 * argument: none, an operator ID, or an email list. writeToParcel and CREATOR form a pair that
 * must handle the same 21 fields in the same order. updateFrom merges a newer copy into this one
 * field by field. The IModel storage methods all return null, so this model gives no Uri or
 * ContentValues.
 */
package vn.com.quadeno.uod.driver.user.model;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

import vn.com.quadeno.uod.common.data.IModel;
import vn.com.quadeno.uod.common.utils.CommonUtils;

public class User implements IModel {
    private long uid;
    private String dplname;
    private String phone;
    private String uname;
    private int type;
    private int status;
    private String sessionkey;
    private String avatar;
    private String vehiclePlate;
    private int vehicleType;
    private long vehicleId;
    private double defaultLat;
    private double defaultLng;
    private String address;
    private String from_address;
    private String to_address;
    private long start_time;
    private long id;
    private VehicleModel vehicleModel;
    private String fid;
    private String gid;
    private String logo_url;
    private String des;
    private String name;
    /**
     * Starts at 0, and stays 0 for users built with the first or third constructor or rebuilt by
     * CREATOR.
     */
    private int OperatorID = 0;
    /**
     * Set only by the third constructor or setEmail; otherwise null. It is not written to the
     * parcel.
     */
    private List<String> email;
    private int price;

    public int getOperatorID() {
        return OperatorID;
    }

    public void setOperatorID(int operatorID) {
        OperatorID = operatorID;
    }

    /**
     * Values expected in the status field. The class itself never checks status against them.
     */
    public static final int NOT_ACTIVATED = 0;
    public static final int ACTIVATED = 1;
    public static final int BANNED = 2;

    public User() {
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public List<String> getEmail() {
        return email;
    }

    /**
     * Base constructor. OperatorID keeps its default 0, and email, price, logo_url, des and name
     * are left unset. CREATOR rebuilds users through this one.
     */
    public User(long uid, String dplname, String phone, String uname, int type, int status, String sessionkey, String avatar, String vehiclePlate, int vehicleType, long vehicleId, double defaultLat, double defaultLng, String address, String from_address, String to_address, long start_time, long id, VehicleModel vehicleModel, String fid, String gid) {
        this.uid = uid;
        this.dplname = dplname;
        this.phone = phone;
        this.uname = uname;
        this.type = type;
        this.status = status;
        this.sessionkey = sessionkey;
        this.avatar = avatar;
        this.vehiclePlate = vehiclePlate;
        this.vehicleType = vehicleType;
        this.vehicleId = vehicleId;
        this.defaultLat = defaultLat;
        this.defaultLng = defaultLng;
        this.address = address;
        this.from_address = from_address;
        this.to_address = to_address;
        this.start_time = start_time;
        this.id = id;
        this.vehicleModel = vehicleModel;
        this.fid = fid;
        this.gid = gid;
    }

    /**
     * Same as the base constructor, plus an explicit OperatorID.
     */
    public User(long uid, String dplname, String phone, String uname, int type, int status, String sessionkey, String avatar, String vehiclePlate, int vehicleType, long vehicleId, double defaultLat, double defaultLng, String address, String from_address, String to_address, long start_time, long id, VehicleModel vehicleModel, String fid, String gid, int OperatorID) {
        this.uid = uid;
        this.dplname = dplname;
        this.phone = phone;
        this.uname = uname;
        this.type = type;
        this.status = status;
        this.sessionkey = sessionkey;
        this.avatar = avatar;
        this.vehiclePlate = vehiclePlate;
        this.vehicleType = vehicleType;
        this.vehicleId = vehicleId;
        this.defaultLat = defaultLat;
        this.defaultLng = defaultLng;
        this.address = address;
        this.from_address = from_address;
        this.to_address = to_address;
        this.start_time = start_time;
        this.id = id;
        this.vehicleModel = vehicleModel;
        this.fid = fid;
        this.gid = gid;
        this.OperatorID = OperatorID;
    }

    /**
     * Same as the base constructor, plus the email list, which is stored as the given reference.
     */
    public User(long uid, String dplname, String phone, String uname, int type, int status, String sessionkey, String avatar, String vehiclePlate, int vehicleType, long vehicleId, double defaultLat, double defaultLng, String address, String from_address, String to_address, long start_time, long id, VehicleModel vehicleModel, String fid, String gid, List<String> email) {
        this.uid = uid;
        this.dplname = dplname;
        this.phone = phone;
        this.uname = uname;
        this.type = type;
        this.status = status;
        this.sessionkey = sessionkey;
        this.avatar = avatar;
        this.vehiclePlate = vehiclePlate;
        this.vehicleType = vehicleType;
        this.vehicleId = vehicleId;
        this.defaultLat = defaultLat;
        this.defaultLng = defaultLng;
        this.address = address;
        this.from_address = from_address;
        this.to_address = to_address;
        this.start_time = start_time;
        this.id = id;
        this.vehicleModel = vehicleModel;
        this.fid = fid;
        this.gid = gid;
        this.email = email;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFid() {
        return fid;
    }

    public String getGid() {
        return gid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The address and time accessors map camel-case names onto the underscore fields to_address,
     * from_address and start_time.
     */
    public String getToAddress() {
        return to_address;
    }

    public void setToAddress(String to_address) {
        this.to_address = to_address;
    }

    public String getFromAddress() {
        return from_address;
    }

    public void setFromAddress(String from_address) {
        this.from_address = from_address;
    }

    public long getStartTime() {
        return start_time;
    }

    public void setStartTime(long start_time) {
        this.start_time = start_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Writes uid, despite the parameter being named userId.
     */
    public void setUid(long userId) {
        uid = userId;
    }

    public String getDplname() {
        return dplname;
    }

    public void setDplname(String dplname) {
        this.dplname = dplname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public double getDefaultLng() {
        return defaultLng;
    }

    public void setDefaultLng(double defaultLng) {
        this.defaultLng = defaultLng;
    }

    public double getDefaultLat() {
        return defaultLat;
    }

    public void setDefaultLat(double defaultLat) {
        this.defaultLat = defaultLat;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public VehicleModel getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(VehicleModel vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    /**
     * All three IModel content methods return null, so callers get no Uri or ContentValues from a
     * User.
     */
    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public ContentValues getContentValues(int type) {
        return null;
    }

    @Override
    public ContentValues getContentValues() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in CREATOR; adding, removing or reordering a field on
     * one side only would misalign every read after it. logo_url, des, name, OperatorID, email and
     * price are not written, so a parceled copy loses them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.dplname);
        dest.writeString(this.phone);
        dest.writeString(this.uname);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.sessionkey);
        dest.writeString(this.avatar);
        dest.writeString(this.vehiclePlate);
        dest.writeInt(this.vehicleType);
        dest.writeLong(this.vehicleId);
        dest.writeDouble(this.defaultLat);
        dest.writeDouble(this.defaultLng);
        dest.writeString(this.address);
        dest.writeString(this.from_address);
        dest.writeString(this.to_address);
        dest.writeLong(this.start_time);
        dest.writeLong(this.id);
        dest.writeString(this.fid);
        dest.writeString(this.gid);
        // The nested model goes last; writeParcelable also accepts a null vehicleModel.
        dest.writeParcelable(this.vehicleModel, flags);
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel inParcel) {
            // Reads must follow writeToParcel exactly: uid first, then the strings and ints in the
            // same sequence, ending with vehicleModel.
            long uid = inParcel.readLong();
            String dplname = inParcel.readString();
            String phone = inParcel.readString();
            String uname = inParcel.readString();
            int type = inParcel.readInt();
            int status = inParcel.readInt();
            String sessionkey = inParcel.readString();
            String avatar = inParcel.readString();
            String vehiclePlate = inParcel.readString();
            int vehicleType = inParcel.readInt();
            long vehicleId = inParcel.readLong();
            double defaultLat = inParcel.readDouble();
            double defaultLng = inParcel.readDouble();
            String address = inParcel.readString();
            String from_address = inParcel.readString();
            String to_address = inParcel.readString();
            long start_time = inParcel.readLong();
            long id = inParcel.readLong();
            String fid = inParcel.readString();
            String gid = inParcel.readString();
            // VehicleModel's class loader is passed so the parcel can find VehicleModel.CREATOR.
            VehicleModel vehicleModel = inParcel.readParcelable(VehicleModel.class.getClassLoader());
            // The base constructor is used, so the rebuilt user has OperatorID 0 and null email,
            // logo_url, des and name.
            User user = new User(uid, dplname, phone, uname, type, status, sessionkey, avatar, vehiclePlate, vehicleType, vehicleId, defaultLat, defaultLng, address, from_address, to_address, start_time, id, vehicleModel, fid, gid);
            // User declares no toString, so this debug log shows only the class name and hash
            // code.
            Log.d("checkUser", user.toString());
            return user;
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Merges a newer copy into this user, for example after a server refresh. Each listed field
     * goes through CommonUtils.valueOrDefault with the incoming value first and the current value
     * as the fallback. uid, phone, type, id, from_address, to_address, start_time, OperatorID and
     * email are never touched. A null argument leaves the user unchanged.
     */
    public void updateFrom(User user) {
        if (user != null) {
            this.dplname = CommonUtils.valueOrDefault(user.getDplname(), dplname);
            this.uname = CommonUtils.valueOrDefault(user.getUname(), uname);
            this.status = CommonUtils.valueOrDefault(user.getStatus(), status);
            this.sessionkey = CommonUtils.valueOrDefault(user.getSessionkey(), sessionkey);
            this.vehiclePlate = CommonUtils.valueOrDefault(user.getVehiclePlate(), vehiclePlate);
            this.vehicleId = CommonUtils.valueOrDefault(user.getVehicleId(), vehicleId);
            this.vehicleType = CommonUtils.valueOrDefault(user.getVehicleType(), vehicleType);
            this.avatar = CommonUtils.valueOrDefault(user.getAvatar(), avatar);
            this.address = CommonUtils.valueOrDefault(user.getAddress(), address);
            this.defaultLat = CommonUtils.valueOrDefault(user.getDefaultLat(), defaultLat);
            this.defaultLng = CommonUtils.valueOrDefault(user.getDefaultLng(), defaultLng);
            this.fid = CommonUtils.valueOrDefault(user.getFid(), fid);
            this.gid = CommonUtils.valueOrDefault(user.getGid(), gid);
            this.des = CommonUtils.valueOrDefault(user.getDes(), des);
            this.name = CommonUtils.valueOrDefault(user.getName(), name);
            this.logo_url = CommonUtils.valueOrDefault(user.getLogo_url(), logo_url);
            // Unlike the other fields, vehicleModel is replaced outright, so a source with no
            // vehicle model clears this one.
            this.vehicleModel = user.getVehicleModel();
        }
    }
}
