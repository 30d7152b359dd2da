/*
 * Wraps one private SharedPreferences file in static getters and setters. Every accessor reaches
 * the file through the application context. Every write goes through a small typed put helper that
 * saves with apply. String lists are stored as JSON text through Gson. Defaults differ by type and
 * key: most strings read null, most ints and booleans read 0 or false, and the server-path getters
 * return the caller's default. A caller therefore can't tell an unset key from one that holds the
 * default.
 */
package com.pribetia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings in one SharedPreferences file, one key per setting: a value written by a
 * setter is read back by the getter of the same name. The server addresses come from the server
 * settings that StartActivity stores, so they point wherever those settings point.
 */
public class PreferencesUtils {

    /**
     * The name of the preferences file. Renaming it makes every read start from a different, empty
     * file.
     */
    public static final String PREFERENCE_NAME = "pribetia_xtyk";

    /** Login state; logging out also writes 0 under this key through putInt(context, "Flag", 0). */
    private static final String KEY_LOGIN_FLAG = "Flag";

    /**
     * Going through the application context reaches the same file from any caller's context, and
     * this method keeps no reference to the caller.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Public, unlike the other put helpers, so code outside this class can write any int key.
     * apply updates memory at once and disk in the background, so a read right after it already
     * sees the new value.
     */
    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    /**
     * A null value makes SharedPreferences remove the key, so the matching getter then returns its
     * default again.
     */
    private static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    private static void putLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Gson turns the list into JSON array text, for example ["a","b"]; a null list is written as
     * the text null.
     */
    private static void putList(Context context, String key, List<String> list) {
        putString(context, key, new Gson().toJson(list));
    }

    /**
     * Never returns null. When the key is missing or its JSON decodes to null, as after putList
     * with a null list, the result is a new empty list. Each call builds a fresh list, so changing
     * the result stores nothing until it is put back. Text that is not a JSON string array makes
     * Gson throw.
     */
    private static List<String> getList(Context context, String key) {
        String json = preferences(context).getString(key, null);
        // The anonymous TypeToken subclass keeps the List<String> element type at run time, which
        // Gson needs in order to build the list.
        List<String> list = json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Reads 0 on a fresh install, so an unset flag and a stored 0 look the same.
     */
    public static int getLoginFlag(Context context) {
        return preferences(context).getInt(KEY_LOGIN_FLAG, 0);
    }

    public static void setLoginFlag(Context context, int flag) {
        putInt(context, KEY_LOGIN_FLAG, flag);
    }

    /**
     * Defaults to true, unlike every other boolean getter here, so an install that never stored
     * this key reads true.
     */
    public static boolean isECardLogin(Context context) {
        return preferences(context).getBoolean("isECardLogin", true);
    }

    public static void setECardLogin(Context context, boolean isECardLogin) {
        putBoolean(context, "isECardLogin", isECardLogin);
    }

    public static void setisLastECardLogin(Context context, boolean isLastECardLogin) {
        putBoolean(context, "isLastECardLogin", isLastECardLogin);
    }

    public static String getAccount(Context context) {
        return preferences(context).getString("account", null);
    }

    public static void setAccount(Context context, String value) {
        putString(context, "account", value);
    }

    public static void setServerConfigUrl(Context context, String value) {
        putString(context, "serverConfigUrl", value);
    }

    public static void setServerUrlDocPlayer(Context context, String value) {
        putString(context, "serverUrlDocPlayer", value);
    }

    /**
     * Each code and its name sit under separate keys with separate setters, so nothing keeps a
     * stored code and its name in step; callers must set both.
     */
    public static String getGradeCode(Context context) {
        return preferences(context).getString("gradeCode", null);
    }

    public static void setGradeCode(Context context, String value) {
        putString(context, "gradeCode", value);
    }

    public static String getGradeName(Context context) {
        return preferences(context).getString("gradeName", null);
    }

    public static void setGradeName(Context context, String value) {
        putString(context, "gradeName", value);
    }

    public static String getSectionCode(Context context) {
        return preferences(context).getString("sectionCode", null);
    }

    public static void setSectionCode(Context context, String value) {
        putString(context, "sectionCode", value);
    }

    public static String getSectionName(Context context) {
        return preferences(context).getString("sectionName", null);
    }

    public static void setSectionName(Context context, String value) {
        putString(context, "sectionName", value);
    }

    public static String getSubjectCode(Context context) {
        return preferences(context).getString("subjectCode", null);
    }

    public static void setSubjectCode(Context context, String value) {
        putString(context, "subjectCode", value);
    }

    public static void setSubjectName(Context context, String value) {
        putString(context, "subjectName", value);
    }

    public static String getTermCode(Context context) {
        return preferences(context).getString("termCode", null);
    }

    public static void setTermCode(Context context, String value) {
        putString(context, "termCode", value);
    }

    public static String getUserCode(Context context) {
        return preferences(context).getString("userCode", null);
    }

    public static void setUserCode(Context context, String value) {
        putString(context, "userCode", value);
    }

    public static String getUserName(Context context) {
        return preferences(context).getString("userName", null);
    }

    public static void setUserName(Context context, String value) {
        putString(context, "userName", value);
    }

    /**
     * Holds whatever string the caller stored; nothing here checks whether it is a URL or a path.
     */
    public static String getAvatarsImg(Context context) {
        return preferences(context).getString("avatarsImg", null);
    }

    public static void setAvatarsImg(Context context, String value) {
        putString(context, "avatarsImg", value);
    }

    /**
     * Stored as a string, so its encoding is whatever the caller used when writing it.
     */
    public static String getGender(Context context) {
        return preferences(context).getString("gender", null);
    }

    public static void setGender(Context context, String value) {
        putString(context, "gender", value);
    }

    /**
     * Stored as text, not as a date, so its format is set by the caller.
     */
    public static String getBirthday(Context context) {
        return preferences(context).getString("birthday", null);
    }

    public static void setBirthday(Context context, String value) {
        putString(context, "birthday", value);
    }

    public static void setOrgCode(Context context, String value) {
        putString(context, "orgCode", value);
    }

    /**
     * The full and short organisation names sit under separate keys and are read independently.
     */
    public static String getOrgName(Context context) {
        return preferences(context).getString("orgName", null);
    }

    public static void setOrgName(Context context, String value) {
        putString(context, "orgName", value);
    }

    public static String getShortOrgName(Context context) {
        return preferences(context).getString("shortOrgName", null);
    }

    public static void setShortOrgName(Context context, String value) {
        putString(context, "shortOrgName", value);
    }

    public static String getTeachingClassName(Context context) {
        return preferences(context).getString("teachingClassName", null);
    }

    public static void setTeachingClassName(Context context, String value) {
        putString(context, "teachingClassName", value);
    }

    /**
     * A separate key from account; setting one leaves the other unchanged.
     */
    public static String getLoginAccount(Context context) {
        return preferences(context).getString("loginAccount", null);
    }

    public static void setLoginAccount(Context context, String value) {
        putString(context, "loginAccount", value);
    }

    public static String getPassword(Context context) {
        return preferences(context).getString("password", null);
    }

    public static void setPassword(Context context, String value) {
        putString(context, "password", value);
    }

    /**
     * Point and rank are strings, so any arithmetic on them needs parsing by the caller.
     */
    public static String getPoint(Context context) {
        return preferences(context).getString("point", null);
    }

    public static void setPoint(Context context, String value) {
        putString(context, "point", value);
    }

    public static String getPointRank(Context context) {
        return preferences(context).getString("pointRank", null);
    }

    public static void setPointRank(Context context, String value) {
        putString(context, "pointRank", value);
    }

    public static String getWx(Context context) {
        return preferences(context).getString("wx", null);
    }

    public static void setWx(Context context, String value) {
        putString(context, "wx", value);
    }

    /**
     * The key is spelled qQ, so any other code that reads this file directly must use that exact
     * spelling.
     */
    public static String getQQ(Context context) {
        return preferences(context).getString("qQ", null);
    }

    public static void setQQ(Context context, String value) {
        putString(context, "qQ", value);
    }

    public static String getConfigured(Context context) {
        return preferences(context).getString("configured", null);
    }

    public static void setConfigured(Context context, String value) {
        putString(context, "configured", value);
    }

    /**
     * The live-jump code, course code and flag use separate keys and are not written together
     * here, so each keeps its value until it is overwritten.
     */
    public static String getLiveJumpLiveCode(Context context) {
        return preferences(context).getString("liveJumpLiveCode", null);
    }

    public static void setLiveJumpLiveCode(Context context, String value) {
        putString(context, "liveJumpLiveCode", value);
    }

    public static String getLiveJumpLiveCourseCode(Context context) {
        return preferences(context).getString("liveJumpLiveCourseCode", null);
    }

    public static void setLiveJumpLiveCourseCode(Context context, String value) {
        putString(context, "liveJumpLiveCourseCode", value);
    }

    public static void setLiveJumpModule(Context context, String value) {
        putString(context, "liveJumpModule", value);
    }

    /**
     * Unlike the user fields, the server getters take their fallback from the caller. The fallback
     * is returned only while the key has never been written or has been removed by a null write.
     */
    public static String getServerUrlBase(Context context, String defaultValue) {
        return preferences(context).getString("serverUrlBase", defaultValue);
    }

    /**
     * Passing null removes the key, after which getServerUrlBase returns the caller's default
     * again.
     */
    public static void setServerUrlBase(Context context, String value) {
        putString(context, "serverUrlBase", value);
    }

    public static String getServerUrlUploaded(Context context, String defaultValue) {
        return preferences(context).getString("serverUrlUploaded", defaultValue);
    }

    public static void setServerUrlUploaded(Context context, String value) {
        putString(context, "serverUrlUploaded", value);
    }

    public static String getServerUrlVideoAndImg(Context context, String defaultValue) {
        return preferences(context).getString("serverUrlVideoAndImg", defaultValue);
    }

    public static void setServerUrlVideoAndImg(Context context, String value) {
        putString(context, "serverUrlVideoAndImg", value);
    }

    /**
     * Stored as a string, not an int, so it reads back exactly in the form it was written.
     */
    public static String getUploadPort(Context context, String defaultValue) {
        return preferences(context).getString("uploadPort", defaultValue);
    }

    public static void setUploadPort(Context context, String value) {
        putString(context, "uploadPort", value);
    }

    public static String getJsonPath(Context context, String defaultValue) {
        return preferences(context).getString("jsonPath", defaultValue);
    }

    public static void setJsonPath(Context context, String value) {
        putString(context, "jsonPath", value);
    }

    /**
     * Like the other path getters, it returns the stored text or the given default; nothing here
     * joins it to the base address.
     */
    public static String getApkPath(Context context, String defaultValue) {
        return preferences(context).getString("apkPath", defaultValue);
    }

    public static void setApkPath(Context context, String value) {
        putString(context, "apkPath", value);
    }

    public static String getWebVersionPath4t(Context context, String defaultValue) {
        return preferences(context).getString("webVersionPath4t", defaultValue);
    }

    public static void setWebVersionPath4t(Context context, String value) {
        putString(context, "webVersionPath4t", value);
    }

    /**
     * The zip path and its version code are separate keys, so changing one leaves the other as it
     * was.
     */
    public static String getWebZipPath4t(Context context, String defaultValue) {
        return preferences(context).getString("webZipPath4t", defaultValue);
    }

    public static void setWebZipPath4t(Context context, String value) {
        putString(context, "webZipPath4t", value);
    }

    public static String getWhiteboardVersionPath4t(Context context, String defaultValue) {
        return preferences(context).getString("whiteboardVersionPath4t", defaultValue);
    }

    public static String getWhiteboardZipPath4t(Context context, String defaultValue) {
        return preferences(context).getString("whiteboardZipPath4t", defaultValue);
    }

    public static void setIs4Sip(Context context, boolean value) {
        putBoolean(context, "is4Sip", value);
    }

    /**
     * Defaults to -1, not 0, so an unset login type is told apart from a stored 0.
     */
    public static int getLoginType(Context context) {
        return preferences(context).getInt("loginType", -1);
    }

    public static void setLoginType(Context context, int value) {
        putInt(context, "loginType", value);
    }

    /**
     * Defaults to 0, so an area that is really numbered 0 can't be told apart from an unset one.
     */
    public static int getAreaCode(Context context) {
        return preferences(context).getInt("areaCode", 0);
    }

    public static void setAreaCode(Context context, int value) {
        putInt(context, "areaCode", value);
    }

    /**
     * Reads 0 until a role is stored.
     */
    public static int getUserRole(Context context) {
        return preferences(context).getInt("userRole", 0);
    }

    public static void setUserRole(Context context, int value) {
        putInt(context, "userRole", value);
    }

    /**
     * An int flag with default 0, stored apart from the live-jump code strings.
     */
    public static int getLiveJumpFlag(Context context) {
        return preferences(context).getInt("liveJumpFlag", 0);
    }

    public static void setLiveJumpFlag(Context context, int value) {
        putInt(context, "liveJumpFlag", value);
    }

    /**
     * The counters default to 0 and hold whatever was last stored. Nothing here adds to them, so
     * an increment is a read, an add and a set done by the caller.
     */
    public static int getCourseNum(Context context) {
        return preferences(context).getInt("courseNum", 0);
    }

    public static void setCourseNum(Context context, int value) {
        putInt(context, "courseNum", value);
    }

    public static int getHomeworkNum(Context context) {
        return preferences(context).getInt("homeworkNum", 0);
    }

    public static void setHomeworkNum(Context context, int value) {
        putInt(context, "homeworkNum", value);
    }

    public static int getEvaluateNum(Context context) {
        return preferences(context).getInt("evaluateNum", 0);
    }

    public static void setEvaluateNum(Context context, int value) {
        putInt(context, "evaluateNum", value);
    }

    public static void setNoteNum(Context context, int value) {
        putInt(context, "noteNum", value);
    }

    public static void setWrongQuesNum(Context context, int value) {
        putInt(context, "wrongQuesNum", value);
    }

    /**
     * Reads 0 when unset, which is below any positive version code.
     */
    public static int getForceUpdateVersionCode(Context context) {
        return preferences(context).getInt("forceUpdateVersionCode", 0);
    }

    public static void setForceUpdateVersionCode(Context context, int value) {
        putInt(context, "forceUpdateVersionCode", value);
    }

    public static void setLoginErrorCount(Context context, int value) {
        putInt(context, "loginErrorCount", value);
    }

    /**
     * Returns the caller's default until a code is stored. For example, getWebZipVersionCode(ctx,
     * 3) gives 3 on first run and the stored value after setWebZipVersionCode.
     */
    public static int getWebZipVersionCode(Context context, int defaultValue) {
        return preferences(context).getInt("webZipVersionCode", defaultValue);
    }

    public static void setWebZipVersionCode(Context context, int value) {
        putInt(context, "webZipVersionCode", value);
    }

    public static int getWhiteboardZipVersionCode(Context context, int defaultValue) {
        return preferences(context).getInt("whiteboardZipVersionCode", defaultValue);
    }

    public static void setWhiteboardZipVersionCode(Context context, int value) {
        putInt(context, "whiteboardZipVersionCode", value);
    }

    public static void setCurrentSysMillis(Context context, long value) {
        putLong(context, "currentSysMillis", value);
    }

    /**
     * Read with getLong. If this key were ever written through the public putInt, getLong would
     * throw ClassCastException.
     */
    public static long getLoginAvailableTime(Context context) {
        return preferences(context).getLong("loginAvailableTime", 0);
    }

    public static void setLoginAvailableTime(Context context, long value) {
        putLong(context, "loginAvailableTime", value);
    }

    /**
     * The module flags all default to false, so a module reads as not configured until its setter
     * stores true.
     */
    public static boolean getIsResConfigured(Context context) {
        return preferences(context).getBoolean("isResConfigured", false);
    }

    public static void setIsResConfigured(Context context, boolean value) {
        putBoolean(context, "isResConfigured", value);
    }

    public static boolean getIsNoteConfigured(Context context) {
        return preferences(context).getBoolean("isNoteConfigured", false);
    }

    /**
     * Each module has its own key, so setting one flag changes no other.
     */
    public static void setIsNoteConfigured(Context context, boolean value) {
        putBoolean(context, "isNoteConfigured", value);
    }

    public static boolean getIsHomeworkConfigured(Context context) {
        return preferences(context).getBoolean("isHomeworkConfigured", false);
    }

    public static void setIsHomeworkConfigured(Context context, boolean value) {
        putBoolean(context, "isHomeworkConfigured", value);
    }

    public static boolean getIsEvaluateConfigured(Context context) {
        return preferences(context).getBoolean("isEvaluateConfigured", false);
    }

    public static void setIsEvaluateConfigured(Context context, boolean value) {
        putBoolean(context, "isEvaluateConfigured", value);
    }

    public static boolean getIsErrorConfigured(Context context) {
        return preferences(context).getBoolean("isErrorConfigured", false);
    }

    public static void setIsErrorConfigured(Context context, boolean value) {
        putBoolean(context, "isErrorConfigured", value);
    }

    public static boolean getIsCourseConfigured(Context context) {
        return preferences(context).getBoolean("isCourseConfigured", false);
    }

    public static void setIsCourseConfigured(Context context, boolean value) {
        putBoolean(context, "isCourseConfigured", value);
    }

    public static boolean getIsCloudConfigured(Context context) {
        return preferences(context).getBoolean("isCloudConfigured", false);
    }

    public static void setIsCloudConfigured(Context context, boolean value) {
        putBoolean(context, "isCloudConfigured", value);
    }

    public static boolean getIsQuestionCenterConfigured(Context context) {
        return preferences(context).getBoolean("isQuestionCenterConfigured", false);
    }

    public static void setIsQuestionCenterConfigured(Context context, boolean value) {
        putBoolean(context, "isQuestionCenterConfigured", value);
    }

    public static boolean getIsStudySituationConfigured(Context context) {
        return preferences(context).getBoolean("isStudySituationConfigured", false);
    }

    public static void setIsStudySituationConfigured(Context context, boolean value) {
        putBoolean(context, "isStudySituationConfigured", value);
    }

    public static boolean getRelevantViewFlag(Context context) {
        return preferences(context).getBoolean("relevantViewFlag", false);
    }

    public static void setRelevantViewFlag(Context context, boolean value) {
        putBoolean(context, "relevantViewFlag", value);
    }

    public static boolean getIsAreaAccount(Context context) {
        return preferences(context).getBoolean("isAreaAccount", false);
    }

    /**
     * Each search history has its own key, so the five lists never mix; all of them go through
     * putList and getList.
     */
    public static List<String> getResourceSearchHistoryList(Context context) {
        return getList(context, "resourceSearchHistoryList");
    }

    /**
     * Stores the whole list and replaces the previous one. To add an entry, read it with the
     * getter, change the list and put it back.
     */
    public static void putResourceSearchHistoryList(Context context, List<String> list) {
        putList(context, "resourceSearchHistoryList", list);
    }

    public static List<String> getQASearchHistoryList(Context context) {
        return getList(context, "qASearchHistoryList");
    }

    /**
     * Uses the same JSON form as the other histories: a null list is stored as the text null and
     * reads back as an empty list.
     */
    public static void putQASearchHistoryList(Context context, List<String> list) {
        putList(context, "qASearchHistoryList", list);
    }

    public static List<String> getLiveSearchHistoryList(Context context) {
        return getList(context, "liveSearchHistoryList");
    }

    public static void putLiveSearchHistoryList(Context context, List<String> list) {
        putList(context, "liveSearchHistoryList", list);
    }

    public static List<String> getQACenterSearchHistoryList(Context context) {
        return getList(context, "qACenterSearchHistoryList");
    }

    public static void putQACenterSearchHistoryList(Context context, List<String> list) {
        putList(context, "qACenterSearchHistoryList", list);
    }

    /**
     * The plain searchHistoryList key is separate from the four named histories above it.
     */
    public static List<String> getSearchHistoryList(Context context) {
        return getList(context, "searchHistoryList");
    }

    public static void putSearchHistoryList(Context context, List<String> list) {
        putList(context, "searchHistoryList", list);
    }
}
