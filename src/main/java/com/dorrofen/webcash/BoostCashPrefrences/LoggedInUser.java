/*
 * Keeps the signed-in user's profile, credentials, balance, cart and delivery menu selections as
 * strings in the private "userinfo" SharedPreferences file, and wipes them on logout. Every getter
 * reads its key again from that file, and every setter writes it back with commit(), so values
 * saved through one instance are seen by any other instance built on the same file. The backing
 * fields only hold the last value read or written. Logging out clears the whole file, and the
 * overload that takes a Context also deletes that context's cache directory, recursively, through
 * deleteCache and deleteDir.
 */
package com.dorrofen.webcash.BoostCashPrefrences;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class LoggedInUser {

    /**
     * Each field mirrors one preference key and is overwritten on every get or set. The preference
     * file, not the field, holds the real value, so reading a field directly can give a stale or
     * null result.
     */
    private String user_id;
    private String user_password;
    private String user_email;
    private String user_mobile;
    private String product_qty;
    private String ref_code;
    private String user_balance;
    private String user_name;
    private String user_gender;
    private String user_address;
    private String user_city;
    private String user_state;
    private String user_pincode;
    private String delivery_menutype;
    private String deliveredextraorder_delivery_menu_type_ids;
    private String deliveredmealplan_delivery_menu_type_ids;
    private String extraorder_delivery_menu_type_ids;
    private String dinner_delivery_menu_type_ids;
    private String braekfast_delivery_menu_type_ids;
    private String lunch_delivery_menu_type_ids;
    private String delivery_delivery_day;
    private String delivery_today_delivery_number;
    private String user_image;
    private String user_pass;
    private String user_otp;




    public String getUser_id() {
        // A key that was never written, or was removed, reads as an empty string rather than null.
        // Callers therefore test for emptiness, not null, to detect a missing value.
        user_id = (sharedPreferences.getString("user_id", ""));
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
        // commit() writes to storage before returning, so the value is readable at once and
        // survives a restart; its boolean success result is ignored. Passing null removes the key,
        // so the next get returns an empty string.
        sharedPreferences.edit().putString("user_id", user_id).commit();
    }

    public String getUser_password() {
        user_password = (sharedPreferences.getString("user_password", ""));
        return user_password;
    }

    public void setUser_password(String user_password) {

        this.user_password = user_password;
        // Kept under its own key, separate from the "user_pass" value handled by setUser_pass, so
        // the two can hold different strings.
        sharedPreferences.edit().putString("user_password", user_password).commit();
    }

    public String getUser_email() {
        user_email = (sharedPreferences.getString("user_email", ""));
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
        sharedPreferences.edit().putString("user_email", user_email).commit();
    }

    public String getUser_mobile() {
        user_mobile = (sharedPreferences.getString("user_mobile", ""));
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
        sharedPreferences.edit().putString("user_mobile", user_mobile).commit();
    }

    public String getProduct_qty() {
        product_qty = (sharedPreferences.getString("product_qty", ""));
        return product_qty;
    }

    public void setProduct_qty(String product_qty) {
        this.product_qty = product_qty;
        sharedPreferences.edit().putString("product_qty", product_qty).commit();
    }

    public String getRef_code() {
        // This value lives under the "cart_id" key, not one named after the field, so any other
        // code that reads or writes "cart_id" in this file shares it.
        ref_code = (sharedPreferences.getString("cart_id", ""));
        return ref_code;
    }

    public void setRef_code(String ref_code) {
        this.ref_code = ref_code;
        sharedPreferences.edit().putString("cart_id", ref_code).commit();
    }

    public String getUser_balance() {
        user_balance = (sharedPreferences.getString("user_balance", ""));
        return user_balance;
    }

    public void setUser_balance(String user_balance) {
        this.user_balance = user_balance;
        sharedPreferences.edit().putString("user_balance", user_balance).commit();
    }

    public String getUser_name() {
        user_name = (sharedPreferences.getString("user_name", ""));
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
        sharedPreferences.edit().putString("user_name", user_name).commit();
    }

    public String getUser_gender() {
        user_gender = (sharedPreferences.getString("user_gender", ""));
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
        sharedPreferences.edit().putString("user_gender", user_gender).commit();
    }

    public String getUser_address() {
        user_address = (sharedPreferences.getString("user_address", ""));
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
        sharedPreferences.edit().putString("user_address", user_address).commit();
    }

    public String getUser_city() {
        user_city = (sharedPreferences.getString("user_city", ""));
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
        sharedPreferences.edit().putString("user_city", user_city).commit();
    }

    public String getUser_state() {
        user_state = (sharedPreferences.getString("user_state", ""));
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
        sharedPreferences.edit().putString("user_state", user_state).commit();
    }

    public String getUser_pincode() {
        user_pincode = (sharedPreferences.getString("user_pincode", ""));
        return user_pincode;
    }

    public void setUser_pincode(String user_pincode) {
        this.user_pincode = user_pincode;
        sharedPreferences.edit().putString("user_pincode", user_pincode).commit();
    }

    public String getDelivery_menutype() {
        delivery_menutype = (sharedPreferences.getString("delivery_menutype", ""));
        return delivery_menutype;
    }

    public void setDelivery_menutype(String delivery_menutype) {
        this.delivery_menutype = delivery_menutype;
        sharedPreferences.edit().putString("delivery_menutype", delivery_menutype).commit();
    }


    public String getDeliveredextraorderId() {
        // The delivery id values are stored exactly as given. Nothing here parses, splits or
        // checks them, so the caller decides their format.
        deliveredextraorder_delivery_menu_type_ids = (sharedPreferences.getString("deliveredextraorder_delivery_menu_type_ids", ""));
        return deliveredextraorder_delivery_menu_type_ids;
    }

    public void setDeliveredextraorderId(String deliveredextraorder_delivery_menu_type_ids) {
        this.deliveredextraorder_delivery_menu_type_ids = deliveredextraorder_delivery_menu_type_ids;
        sharedPreferences.edit().putString("deliveredextraorder_delivery_menu_type_ids", deliveredextraorder_delivery_menu_type_ids).commit();
    }

    public String getDeliveredmealplanId() {
        deliveredmealplan_delivery_menu_type_ids = (sharedPreferences.getString("deliveredmealplan_delivery_menu_type_ids", ""));
        return deliveredmealplan_delivery_menu_type_ids;
    }

    public void setDeliveredmealplanId(String deliveredmealplan_delivery_menu_type_ids) {
        this.deliveredmealplan_delivery_menu_type_ids = deliveredmealplan_delivery_menu_type_ids;
        sharedPreferences.edit().putString("deliveredmealplan_delivery_menu_type_ids", deliveredmealplan_delivery_menu_type_ids).commit();
    }



    /**
     * The matching setter is spelled setExtraorderId, with a lowercase o, while this getter uses
     * ExtraOrder.
     */
    public String getExtraOrderId() {
        extraorder_delivery_menu_type_ids = (sharedPreferences.getString("extraorder_delivery_menu_type_ids", ""));
        return extraorder_delivery_menu_type_ids;
    }

    public void setExtraorderId(String extraorder_delivery_menu_type_ids) {
        this.extraorder_delivery_menu_type_ids = extraorder_delivery_menu_type_ids;
        sharedPreferences.edit().putString("extraorder_delivery_menu_type_ids", extraorder_delivery_menu_type_ids).commit();
    }


    public String getDinnerId() {
        dinner_delivery_menu_type_ids = (sharedPreferences.getString("dinner_delivery_menu_type_ids", ""));
        return dinner_delivery_menu_type_ids;
    }

    public void setDinnerId(String dinner_delivery_menu_type_ids) {
        this.dinner_delivery_menu_type_ids = dinner_delivery_menu_type_ids;
        sharedPreferences.edit().putString("dinner_delivery_menu_type_ids", dinner_delivery_menu_type_ids).commit();
    }


    public String getBreakFastId() {
        // The key is spelled "braekfast_delivery_menu_type_ids", so any other code reading this
        // value must use that exact spelling.
        braekfast_delivery_menu_type_ids = (sharedPreferences.getString("braekfast_delivery_menu_type_ids", ""));
        return braekfast_delivery_menu_type_ids;
    }

    public void setBreakfastId(String braekfast_delivery_menu_type_ids) {
        this.braekfast_delivery_menu_type_ids = braekfast_delivery_menu_type_ids;
        sharedPreferences.edit().putString("braekfast_delivery_menu_type_ids", braekfast_delivery_menu_type_ids).commit();
    }


    public String getLunchId() {
        lunch_delivery_menu_type_ids = (sharedPreferences.getString("lunch_delivery_menu_type_ids", ""));
        return lunch_delivery_menu_type_ids;
    }

    public void setLunchId(String lunch_delivery_menu_type_ids) {
        this.lunch_delivery_menu_type_ids = lunch_delivery_menu_type_ids;
        sharedPreferences.edit().putString("lunch_delivery_menu_type_ids", lunch_delivery_menu_type_ids).commit();
    }

    public String getDelivery_delivery_day() {
        delivery_delivery_day = (sharedPreferences.getString("delivery_delivery_day", ""));
        return delivery_delivery_day;
    }

    public void setDelivery_delivery_day(String delivery_delivery_day) {
        this.delivery_delivery_day = delivery_delivery_day;
        sharedPreferences.edit().putString("delivery_delivery_day", delivery_delivery_day).commit();
    }

    public String getDelivery_today_delivery_number() {
        delivery_today_delivery_number = (sharedPreferences.getString("delivery_today_delivery_number", ""));
        return delivery_today_delivery_number;
    }

    public void setDelivery_today_delivery_number(String delivery_today_delivery_number) {
        this.delivery_today_delivery_number = delivery_today_delivery_number;
        sharedPreferences.edit().putString("delivery_today_delivery_number", delivery_today_delivery_number).commit();
    }



    public String getUser_image() {
        // Stored under the "user_landmark" key, so this value and anything else saved as
        // "user_landmark" are one and the same.
        user_image = (sharedPreferences.getString("user_landmark", ""));
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
        sharedPreferences.edit().putString("user_landmark", user_image).commit();
    }


    public String getUser_pass() {
        user_pass = (sharedPreferences.getString("user_pass", ""));
        return user_pass;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
        sharedPreferences.edit().putString("user_pass", user_pass).commit();
    }


    public String getUser_otp() {
        // Stored under the "user_type" key, so this getter and setter share their value with
        // anything else that uses "user_type".
        user_otp = (sharedPreferences.getString("user_type", ""));
        return user_otp;
    }

    public void setUser_otp(String user_otp) {
        this.user_otp = user_otp;
        sharedPreferences.edit().putString("user_type", user_otp).commit();
    }



    /**
     * Assigned only in the constructor, so every instance has a usable preferences object before
     * any getter or setter runs.
     */
    SharedPreferences sharedPreferences;
    Context context;
    public LoggedInUser(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable by this app only. Within one process, asking for
        // the same name returns the same preferences object, so separate LoggedInUser instances
        // see each other's writes at once.
        sharedPreferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }


    public  void  logOut() {
        // Clears every key in "userinfo", including cart, balance and delivery selections, not
        // only login data. The cache directory is left as it is.
        sharedPreferences.edit().clear().commit();


    }  public  void  logOut(Context context) {
        // The Context passed here picks the cache to delete and can differ from the one given to
        // the constructor.
        sharedPreferences.edit().clear().commit();
        // Runs after the preferences are cleared, so a failed cache deletion never stops the
        // logout itself.
        deleteCache(context);


    }

    static public void deleteCache(Context context) {
        // Any exception is swallowed, so the caller gets no sign of whether the cache was removed.
        try {
            File dir = context.getCacheDir();
            // Deletes the cache directory itself as well as its contents, because deleteDir
            // removes the root last.
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes a file, or a directory tree depth first, and returns true only if every entry was
     * deleted. For cache/a/b.txt, deleteDir(cache) calls deleteDir(cache/a), which deletes b.txt,
     * then a, and finally cache is deleted.
     */
    static public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // Children go first because File.delete fails on a directory that still has entries.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    // Stops at the first failure and returns false. Siblings not yet visited stay
                    // in place, and entries already deleted are not restored.
                    return false;
                }
            }
            return dir.delete();
        } else if(dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // A null path, or one that is neither a directory nor a file, such as a path that does
            // not exist, returns false.
            return false;
        }
    }

}
