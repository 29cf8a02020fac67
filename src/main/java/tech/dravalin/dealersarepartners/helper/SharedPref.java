/*
 * Stores app settings and the signed-in dealer's profile in one private SharedPreferences file,
 * each value under a key taken from string resources. Every setter opens a fresh editor, writes
 * one value and commits it on the calling thread, so the value is on disk when the setter returns
 * and callers need no separate save step. When a key is absent, each getter falls back to a fixed
 * default: null for ids, tokens and device values, an empty string for names, phones and
 * addresses, -1 for the society id, and false or true for flags. setUserDetails chains the single
 * setters to store a whole User.
 */
package tech.dravalin.dealersarepartners.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import tech.dravalin.dealersarepartners.R;
import tech.dravalin.dealersarepartners.model.User;

public class SharedPref {
    private Context context;
    /**
     * Holds the editor from the most recent setter; each setter replaces it with a new one from
     * edit(), so no pending edit carries over between calls.
     */
    private SharedPreferences.Editor editor;
    /**
     * Opened once in the constructor; every getter and setter works on this same file.
     */
    private SharedPreferences sharedPref;


    /**
     * The file name comes from the preference_file_key resource, so instances built from any
     * Context of this app see the same stored values; MODE_PRIVATE keeps the file to this app.
     */
    public SharedPref(Context context) {
        this.context = context;
        sharedPref = context.getSharedPreferences(
                context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }
    public void setIsTokenUploaded(boolean value) {
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_is_token_uploaded), value);
        // commit() writes synchronously and returns whether it succeeded; that result is ignored
        // here and in every setter below.
        this.editor.commit();
    }
    //Device Code
    public String getDeviceId() {
        // Returns null until setDeviceId has stored a value.
        return sharedPref.getString(context.getString(R.string.key_device_id), null);
    }

    public void setDeviceId(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_device_id), value);
        this.editor.commit();
    }
    public Long getSocietyId() {
        // Returns -1 when no society id is stored, so callers test for -1 rather than null even
        // though the return type is Long.
        return sharedPref.getLong(context.getString(R.string.key_society_id), -1);
    }

    /**
     * The Long is unboxed for putLong, so passing null throws a NullPointerException before
     * anything is written.
     */
    public void setSocietyId(Long value) {
        this.editor = sharedPref.edit();
        this.editor.putLong(context.getString(R.string.key_society_id), value);
        this.editor.commit();
    }
    public String getDevicePass() {
        return sharedPref.getString(context.getString(R.string.key_device_pass), null);
    }
    public void setDevicePass(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_device_pass), value);
        this.editor.commit();
    }
    public String getSenderId() {
        // Falls back to a fixed built-in sender string when none has been saved.
        return sharedPref.getString(context.getString(R.string.key_sender_id), "FAIRIT");
    }
    public void setSenderId(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_sender_id), value);
        this.editor.commit();
    }
    public String getCampaign() {
        // Also has a built-in default, so a fresh install gets a non-null campaign.
        return sharedPref.getString(context.getString(R.string.key_campaign), "SocietySecurityApp");
    }
    public void setCampaign(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_campaign), value);
        this.editor.commit();
    }
    public String getError() {
        return sharedPref.getString(context.getString(R.string.key_error), null);

    }
    public void setError(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_error), value);
        this.editor.commit();
    }
    public boolean getIsSuccess() {
        // False until setIsSuccess(true) is called.
        return sharedPref.getBoolean(context.getString(R.string.key_is_success), false);
    }

    public void setIsSuccess(boolean value) {
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_is_success), value);
        this.editor.commit();
    }
    //Society Code
    public String get_SUBTITLE_SECOND_LEVEL() {
        // This and the other five title and subtitle getters return null when nothing has been
        // stored.
        return sharedPref.getString(context.getString(R.string.key_SUBTITLE_SECOND_LEVEL), null);
    }

    public void set_SUBTITLE_SECOND_LEVEL(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_SUBTITLE_SECOND_LEVEL), value);
        this.editor.commit();
    }
    public String get_TITLE_SECOND_LEVEL() {
        return sharedPref.getString(context.getString(R.string.key_TITLE_SECOND_LEVEL), null);
    }
    public void set_TITLE_SECOND_LEVEL(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_TITLE_SECOND_LEVEL), value);
        this.editor.commit();
    }
    public String get_SUBTITLE_FIRST_LEVEL() {
        return sharedPref.getString(context.getString(R.string.key_SUBTITLE_FIRST_LEVEL), null);
    }
    public void set_SUBTITLE_FIRST_LEVEL(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_SUBTITLE_FIRST_LEVEL), value);
        this.editor.commit();
    }
    public String get_TITLE_FIRST_LEVEL() {
        return sharedPref.getString(context.getString(R.string.key_TITLE_FIRST_LEVEL), null);
    }
    public void set_TITLE_FIRST_LEVEL(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_TITLE_FIRST_LEVEL), value);
        this.editor.commit();
    }
    public String get_SUBTITLE_MAIN_MENU() {
        return sharedPref.getString(context.getString(R.string.key_SUBTITLE_MAIN_MENU), null);
    }
    public void set_SUBTITLE_MAIN_MENU(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_SUBTITLE_MAIN_MENU), value);
        this.editor.commit();
    }
    public String get_TITLE_MAIN_MENU() {
        return sharedPref.getString(context.getString(R.string.key_TITLE_MAIN_MENU), null);
    }
    public void set_TITLE_MAIN_MENU(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_TITLE_MAIN_MENU), value);
        this.editor.commit();
    }
    public String getPassword() {
        // Returns the string exactly as it was passed to setPassword, or null if none was stored.
        return sharedPref.getString(context.getString(R.string.key_Password), null);
    }
    public void setPassword(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_Password), value);
        this.editor.commit();
    }

    public boolean isCalled() {
        return sharedPref.getBoolean(context.getString(R.string.key_is_called), false);
    }

    public void setIsCalled(Boolean value) {
        // Logs the new value at error level on every call, under the tag shown, before writing it.
        Log.e("setContactsGranted",""+value);
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_is_called), value);
        this.editor.commit();
    }
    public String getNumber() {
        return sharedPref.getString(context.getString(R.string.key_Number), null);
    }
    public void setNumber(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_Number), value);
        this.editor.commit();
    }

    public boolean isAccessAllowed() {
        // Defaults to true, so access counts as allowed until false is explicitly stored.
        return sharedPref.getBoolean(context.getString(R.string.key_isAccessAllowed), true);
    }

    public void setisAccessAllowed(Boolean value) {
        Log.e("setContactsGranted",""+value);
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_isAccessAllowed), value);
        this.editor.commit();
    }
    public boolean isShowVisitor() {
        // This and the other three show flags default to true, so each section counts as shown on
        // a fresh install until false is written.
        return sharedPref.getBoolean(context.getString(R.string.key_isShowVisitor), true);
    }

    public void setIsShowVisitor(Boolean value) {
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_isShowVisitor), value);
        this.editor.commit();
    }
    public boolean isShowManageOccupant() {
        return sharedPref.getBoolean(context.getString(R.string.key_isShowManageOccupant), true);
    }

    public void setIsShowManageOccupant(Boolean value) {
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_isShowManageOccupant), value);
        this.editor.commit();
    }
    public boolean isShowAcceptFlat() {
        return sharedPref.getBoolean(context.getString(R.string.key_isShowAcceptFlat), true);
    }

    public void setIsShowAcceptFlat(Boolean value) {
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_isShowAcceptFlat), value);
        this.editor.commit();
    }
    public boolean isShowPreApprovedVisitor() {
        return sharedPref.getBoolean(context.getString(R.string.key_isShowPreApprovedVisitor), true);
    }

    public void setIsShowPreApprovedVisitor(Boolean value) {
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_isShowPreApprovedVisitor), value);
        this.editor.commit();
    }
    //User Code
    public boolean isLoggedIn() {
        // False until setUserDetails or setIsLoggedIn(true) runs.
        return sharedPref.getBoolean(context.getString(R.string.key_is_logged_in), false);
    }

    public void setIsLoggedIn(Boolean value) {
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_is_logged_in), value);
        this.editor.commit();
    }

    public String getUserId() {
        return sharedPref.getString(context.getString(R.string.key_user_id), null);
    }

    public void setUserId(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_user_id), value);
        this.editor.commit();
    }

    public String getUserToken() {
        return sharedPref.getString(context.getString(R.string.key_user_token), null);
    }

    public void setUserToken(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_user_token), value);
        this.editor.commit();
    }

    public int getAppLaunchCount() {
        // Starts at 0, and nothing here increments it, so a caller has to read the count, add to
        // it and store it back with setAppLaunchCount.
        return sharedPref.getInt(context.getString(R.string.key_app_launch_count), 0);
    }

    public void setAppLaunchCount(int value) {
        this.editor = sharedPref.edit();
        this.editor.putInt(context.getString(R.string.key_app_launch_count), value);
        this.editor.commit();
    }

    public String getFcmToken() {
        return sharedPref.getString(context.getString(R.string.key_fcm_token), null);
    }

    public void setFcmToken(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_fcm_token), value);
        this.editor.commit();
    }

    public String getUserNameEn() {
        // The name, shop, phone and address getters default to an empty string rather than null,
        // so their results can go straight into text without a null check.
        return sharedPref.getString(context.getString(R.string.key_user_name), "");
    }

    public void setUserNameEn(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_user_name), value);
        this.editor.commit();
    }
    public String getShopNameEn() {
        return sharedPref.getString(context.getString(R.string.key_shop_name), "");
    }

    public void setShopNameEn(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_shop_name), value);
        this.editor.commit();
    }

    public String getShopNameRe() {
        return sharedPref.getString(context.getString(R.string.key_shop_name_re), "");
    }

    public void setShopNameRe(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_shop_name_re), value);
        this.editor.commit();
    }
    public String getUserNameRe() {
        return sharedPref.getString(context.getString(R.string.key_user_name_re), "");
    }

    public void setUserNameRe(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_user_name_re), value);
        this.editor.commit();
    }

    public String getPhone() {
        // Reads the entry under the key_email resource, which is the same key setPhone writes, so
        // the two stay paired.
        return sharedPref.getString(context.getString(R.string.key_email), "");
    }

    public void setPhone(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_email), value);
        this.editor.commit();
    }
    public String getPhone1() {
        return sharedPref.getString(context.getString(R.string.key_phone_1), "");
    }

    public void setPhone1(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_phone_1), value);
        this.editor.commit();
    }

    public String getPhone2() {
        return sharedPref.getString(context.getString(R.string.key_phone_2), "");
    }

    public void setPhone2(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_phone_2), value);
        this.editor.commit();
    }

    public String getPhone3() {
        return sharedPref.getString(context.getString(R.string.key_phone_3), "");
    }

    public void setPhone3(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_phone_3), value);
        this.editor.commit();
    }
    public String getDealerId() {
        // Unlike the other profile fields, the dealer id defaults to null.
        return sharedPref.getString(context.getString(R.string.key_dealer_id), null);
    }

    public void setDealerId(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_dealer_id), value);
        this.editor.commit();
    }
    public String getAddr1() {
        return sharedPref.getString(context.getString(R.string.key_addr_1), "");
    }

    public void setAddr1(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_addr_1), value);
        this.editor.commit();
    }
    public String getAddr2() {
        return sharedPref.getString(context.getString(R.string.key_addr_2), "");
    }

    public void setAddr2(String value) {
        this.editor = sharedPref.edit();
        this.editor.putString(context.getString(R.string.key_addr_2), value);
        this.editor.commit();
    }


    public boolean getIsConfirm() {
        // False until a confirmed user is stored.
        return sharedPref.getBoolean(context.getString(R.string.key_is_confirm), false);
    }

    public void setIsConfirm(boolean value) {
        this.editor = sharedPref.edit();
        this.editor.putBoolean(context.getString(R.string.key_is_confirm), value);
        this.editor.commit();
    }

    /**
     * Each field is committed by its own setter, so a profile is written as fourteen or fifteen
     * separate commits rather than one batch. A null user throws at user.getId() before any write.
     * A null string field goes through putString, which the Android editor treats as removing the
     * key, so the matching getter then returns its default.
     */
    public void setUserDetails(User user, String token) {

        setUserId(user.getId());
        setPhone(user.getPhone());
        setPhone1(user.getPhone1());
        setPhone2(user.getPhone2());
        setPhone3(user.getPhone3());
        // A null or empty token leaves the stored token in place, so a profile refresh without a
        // token keeps the existing session. For example, token "" skips this setter, and
        // getUserToken still returns the old value.
        if (token != null && !token.isEmpty()) {
            setUserToken(token);
        }
        setUserNameEn(user.getNameEn());
        setUserNameRe(user.getNameRe());

        setShopNameEn(user.getShopNameEn());
        setShopNameRe(user.getShopNameRe());
        setDealerId(user.getDealerId());
        setAddr1(user.getAddr1());
        setAddr2(user.getAddr2());
        setIsConfirm(user.isConfirmed());
        // The logged-in flag is written last, after every profile field has been committed.
        setIsLoggedIn(true);
    }
}
