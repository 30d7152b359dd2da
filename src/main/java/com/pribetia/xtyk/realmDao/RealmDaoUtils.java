/*
 * Keeps offline course data in Realm through a singleton over one Realm instance, opened when init
 * first runs. Realm instances belong to the thread that opened them, so calls are expected on that
 * thread. Albums (LiveAlbumRealmEntity, looked up by liveCode) hold a docList of files
 * (LiveDocRealmEntity, looked up by fid), and each file's downType holds one of the status codes
 * below. Most write methods open their own transaction, set fields on the given object and save it
 * with copyToRealmOrUpdate; LiveDocDownloadThread and LiveDocDownloadUtils call them for each
 * status change. Most file queries return detached copies, while album queries return managed
 * objects. The delete methods also remove files from disk, and some of them cancel running
 * downloads.
 */
package com.pribetia.xtyk.realmDao;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RealmDaoUtils {

    /**
     * Field names used in the Realm queries below; they must match the entity field names.
     */
    public static final String DOWN_TYPE = "downType";
    public static final String FID = "fid";
    public static final String LIVE_CODE = "liveCode";


    //-1 未下载  0等待下载 1启动中 ,2正在下载,3完成下载,4下载失败,5下载暂停
    public static final int DOWNLOAD_UN_START_TYPE = -1;
    public static final int DOWNLOAD_WAITING_TYPE = 0;
    public static final int DOWNLOAD_START_TYPE = 1;
    public static final int DOWNLOAD_ING_TYPE = 2;
    public static final int DOWNLOAD_SUCCESS_TYPE = 3;
    public static final int DOWNLOAD_ERROR_TYPE = 4; //下载失败
    public static final int DOWNLOAD_CANCEL_TYPE = 5;
    public static final String DOWNLOAD_UN_START = "未下载";
    public static final String DOWNLOAD_WAITING = "等待中";
    public static final String DOWNLOAD_START = "启动中";
    public static final String DOWNLOAD_ING = "下载中";
    public static final String DOWNLOAD_SUCCESS = "下载成功";
    public static final String DOWNLOAD_ERROR = "下载失败";
    public static final String DOWNLOAD_CANCEL = "下载暂停";



    private static Context mContext;
    private static RealmDaoUtils instance;
    private Realm mRealm;
    private Activity activity;

    /**
     * Returns null until init has run.
     */
    public static RealmDaoUtils getInstance() {
        return instance;
    }

    public RealmDaoUtils(Context context) {
        mContext = context;
        mRealm = Realm.getDefaultInstance();
    }

    /**
     * Only the first call creates the instance; later calls with another context are ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (RealmDaoUtils.class) {
                if (instance == null) instance = new RealmDaoUtils(context);
            }
        }
    }

    // 直播 提前下载
    public void copyOrUpdateLiveAlbum(LiveAlbumRealmEntity liveAlbumRealmEntity) {
        // copyToRealmOrUpdate matches by primary key: an existing album is replaced with every
        // field of the given object, and a new one is inserted.
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(liveAlbumRealmEntity);
        mRealm.commitTransaction();
    }

    /**
     * 提前下载 列表信息
     *
     * @return List<LiveAlbumRealmEntity> 列表信息
     */
    // 获取全部离线
    public List<LiveAlbumRealmEntity> getAllAlbumList() {
        // Returns live Realm results, not copies; the file queries further down copy instead.
        return mRealm.where(LiveAlbumRealmEntity.class).findAll();
    }


    /**
     * 获取已下载的课件列表
     *
     * @return List<LiveAlbumRealmEntity> 获取已下载的课件列表
     */
    // 获取含有已下载完成课件的专辑
    public List<LiveAlbumRealmEntity> getHaveDownloadAlbumList() {
        List<LiveAlbumRealmEntity> albumList = mRealm.where(LiveAlbumRealmEntity.class).findAll(); //查询播放列表全部
        List<LiveAlbumRealmEntity> realmList = new ArrayList<>();  //创建一个新的播放列表
        // Albums with an empty docList are never included.
        for (LiveAlbumRealmEntity liveAlbumRealmEntity : albumList) { //遍历全部播放列表的list
            for (LiveDocRealmEntity liveDocRealmEntity : liveAlbumRealmEntity.getDocList()) { //遍历一个播放列表中的课件列表
                if (liveDocRealmEntity.getDownType() == DOWNLOAD_SUCCESS_TYPE) { //如果课件下载状态=已完成下载
                    realmList.add(liveAlbumRealmEntity);  //将遍历的一个专辑放进一个新的专辑列表
                    break; //跳出内部遍历跳入下一个专辑的遍历
                }
            }
        }
        return realmList; //返回已下载的课件列表
    }


    // 获取含有未完成下载课件的专辑，并更新专辑的下载状态
    public List<LiveAlbumRealmEntity> getDownloadingAlbumList() {
        // Only the first unfinished file of each album decides. An error or paused status marks
        // the album paused; any other status marks it downloading. Example: [success, error,
        // downloading] gives paused, and [success, downloading, error] gives downloading. Albums
        // whose files are all finished, or that have none, are left out and keep their status.
        List<LiveAlbumRealmEntity> albumList = mRealm.where(LiveAlbumRealmEntity.class).findAll();
        List<LiveAlbumRealmEntity> realmList = new ArrayList<>();
        for (LiveAlbumRealmEntity liveAlbumRealmEntity : albumList) {
            int errorFlag = 0;
            for (LiveDocRealmEntity liveDocRealmEntity : liveAlbumRealmEntity.getDocList()) {
                if (liveDocRealmEntity.getDownType() == DOWNLOAD_SUCCESS_TYPE) { //完成下载状态
                    continue;
                }
                if (liveDocRealmEntity.getDownType() != DOWNLOAD_ING_TYPE) {
                    liveDocRealmEntity.getDownType();
                }
                errorFlag = 2;
                if (liveDocRealmEntity.getDownType() == DOWNLOAD_ERROR_TYPE || liveDocRealmEntity.getDownType() == DOWNLOAD_CANCEL_TYPE) { //某个课件下载失败或暂停
                    errorFlag = 1;
                }
                realmList.add(liveAlbumRealmEntity);
                break;
            }
            if (errorFlag == 1) {
                updateLiveAlbumStatus(liveAlbumRealmEntity, DOWNLOAD_CANCEL_TYPE);
            } else if (errorFlag == 2) {
                updateLiveAlbumStatus(liveAlbumRealmEntity, DOWNLOAD_ING_TYPE);
            }
        }
        return realmList;
    }

    /**
     * 更新表 专辑下载状态
     *
     * @param albumRealmEntity 专辑课件
     * @param downType         下载状态
     */
    //更新专辑状态信息
    public void updateLiveAlbumStatus(LiveAlbumRealmEntity albumRealmEntity, int downType) {
        // The field is set inside the transaction because a managed Realm object can only be
        // changed there; the same order also works for unmanaged copies.
        mRealm.beginTransaction();
        albumRealmEntity.setDownType(downType);  // 更新完成状态
        mRealm.copyToRealmOrUpdate(albumRealmEntity);
        mRealm.commitTransaction();
    }

    /**
     * 直播—缓存 完成时使用 更新下载列表
     *
     * @param liveCode        专辑的Code
     * @param liveDocEntity   直播课件实体
     */
    public void setLiveDocToAlbum(String liveCode, LiveDocRealmEntity liveDocEntity) {
        // The album must exist for liveCode. Its total grows by the file's size on each call, so
        // adding one file twice counts it twice.
        mRealm.beginTransaction();  //开始数据库操作
        //保存到数据库
        LiveAlbumRealmEntity album = getAlbumByLiveCode(liveCode); //取出专辑code对应的缓存列表
        album.setTotalLong(album.getTotalLong() + liveDocEntity.getTotalLong()); //进行累加方法 将所有课件的大小累加成一个专辑的大小
        album.getDocList().add(liveDocEntity); //将课件实体添加到当前专辑中
        mRealm.commitTransaction();
    }

    /**
     * 计算单个专辑的大小
     */
    public long getLiveAlbumHaveDownloadSize(String liveCode) {
        // Sums totalLong, the total recorded by updateLiveDocDownloadProgress, over finished
        // files. Example: 3,000 and 5,000 give 8,000.
        long currentLong = 0;
        List<LiveDocRealmEntity> liveDocList = getHaveDownloadLiveDocListByLiveCode(liveCode); //取出已下载的课件集合
        for (LiveDocRealmEntity docRealmEntity : liveDocList) { //进行遍历 (单个专辑的已下载课件体量大小)
            currentLong += docRealmEntity.getTotalLong();
        }
        return currentLong;
    }

    /**
     * 计算单个专辑的下载中或者等待中的体量大小
     */
    public long getLiveAlbumDownloadingSize(String liveCode) {
        // The same sum over every status except finished, so waiting, failed and paused files
        // count too.
        long currentLong = 0;
        List<LiveDocRealmEntity> liveDocList = getDownloadingLiveDocListByLiveCode(liveCode); //取出未下载完成的课件集合
        for (LiveDocRealmEntity docRealmEntity : liveDocList) {
            currentLong += docRealmEntity.getTotalLong();
        }
        return currentLong;
    }

    /**
     * 删除正在下载或等待下载的专辑
     */
    public void deleteDownloadingAlbum(LiveAlbumRealmEntity albumEntiity) {
        // Each unfinished file is cancelled and removed from disk before the rows go, because the
        // rows hold the paths. A late onCancelled then finds the row missing and writes nothing.
        // The album row itself stays; only its unfinished file rows are removed.
        RealmResults<LiveDocRealmEntity> results = mRealm.where(LiveDocRealmEntity.class).equalTo(LIVE_CODE, albumEntiity.getLiveCode())
                .notEqualTo(DOWN_TYPE, RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE).findAll(); //获取正在下载和等待中的课件
        for (LiveDocRealmEntity docRealmEntity : results) { //遍历删除正在下载和等待中的课件
            LiveDocDownloadUtils.stopDownload(docRealmEntity);
            docRealmEntity.getFileDir(); // 删除磁盘中的文件
            if (!TextUtils.isEmpty(docRealmEntity.getFileDir())) {
                File file = new File(docRealmEntity.getFileDir());
                if (file.exists()) {
                    file.delete();
                } else {
                    // When the final file does not exist, the same path with .tmp appended is
                    // deleted instead. File.delete on a missing file just returns false.
                    new File(docRealmEntity.getFileDir() + ".tmp").delete();
                }
            }
        }
        mRealm.beginTransaction();
        results.deleteAllFromRealm();
        mRealm.commitTransaction();
        //删除等待中和下载中的课程
    }

    /**
     * 删除已下载
     */
    public void deleteHaveDownloadAlbum(LiveAlbumRealmEntity albumEntiity) {
        // The same steps, for finished files only. stopDownload is called for them too and does
        // nothing where no downloader exists for the fid.
        RealmResults<LiveDocRealmEntity> results = mRealm.where(LiveDocRealmEntity.class).equalTo(LIVE_CODE, albumEntiity.getLiveCode())
                .equalTo(DOWN_TYPE, RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE).findAll(); //获取已下载课件
        for (LiveDocRealmEntity docRealmEntity : results) { //遍历删除已下载课件
            LiveDocDownloadUtils.stopDownload(docRealmEntity);
            docRealmEntity.getFileDir(); // 删除磁盘中的文件
            if (!TextUtils.isEmpty(docRealmEntity.getFileDir())) {
                File file = new File(docRealmEntity.getFileDir());
                if (file.exists()) {
                    file.delete();
                } else {
                    new File(docRealmEntity.getFileDir() + ".tmp").delete();
                }
            }
        }
        mRealm.beginTransaction();
        results.deleteAllFromRealm();
        mRealm.commitTransaction();
    }

    /**
     * 根据专辑的Code删除数据
     *
     * @param liveCode 专辑的Code
     */
    public void deleteAlbum(String liveCode) {
        // Removes the album and every file linked in its docList, deleting each file from disk
        // first. A code with no album does nothing.
        LiveAlbumRealmEntity albumRealmEntity = mRealm.where(LiveAlbumRealmEntity.class).equalTo(LIVE_CODE, liveCode).findFirst(); //找到匹配当前code的专辑
        if (albumRealmEntity != null) {
            for (LiveDocRealmEntity docRealmEntity : albumRealmEntity.getDocList()) {
                docRealmEntity.getFileDir();
                if (!TextUtils.isEmpty(docRealmEntity.getFileDir())) {
                    File file = new File(docRealmEntity.getFileDir());
                    if (file.exists()) {
                        file.delete();
                    } else {
                        new File(docRealmEntity.getFileDir() + ".tmp").delete();
                    }
                }
            }
            mRealm.beginTransaction();
            albumRealmEntity.getDocList().deleteAllFromRealm();
            albumRealmEntity.deleteFromRealm();
            mRealm.commitTransaction();
        }
    }


    /**
     * 删除所有数据
     */
    public void deleteAllAlbum() {
        mRealm.beginTransaction();
        // Only album rows are deleted; file rows and files on disk remain.
        mRealm.delete(LiveAlbumRealmEntity.class);
        mRealm.commitTransaction();
    }

    /**
     * 根据liveCode查询专辑
     *
     * @param code
     * @return
     */
    public LiveAlbumRealmEntity getAlbumByLiveCode(String code) {
        // Returns a managed object, or null when no album has the code.
        return mRealm.where(LiveAlbumRealmEntity.class).equalTo(LIVE_CODE, code).findFirst();
    }

    /**
     * 判断数据库中是否存在
     *
     * @param code
     * @return
     */
    public boolean isLiveAlbumExist(String code) {
        return mRealm.where(LiveAlbumRealmEntity.class).equalTo(LIVE_CODE, code).count() != 0;
    }

    /**
     * 获取Doc的下载状态
     *
     * @param code
     * @return
     */
    public int getLiveAlbumDownloadType(String code) {
        // The album must exist for code. Returns DOWNLOAD_SUCCESS_TYPE if any file has finished,
        // otherwise DOWNLOAD_ING_TYPE. An empty list gives DOWNLOAD_ING_TYPE.
        int count = 0;
        LiveAlbumRealmEntity albumRealmEntity = mRealm.where(LiveAlbumRealmEntity.class).equalTo(LIVE_CODE, code).findFirst();
        for (LiveDocRealmEntity docRealmEntity : albumRealmEntity.getDocList()) {
            if (docRealmEntity.getDownType() == DOWNLOAD_SUCCESS_TYPE) {
                count++;
            }

        }
        return count == 0 ? DOWNLOAD_ING_TYPE : DOWNLOAD_SUCCESS_TYPE;

    }

    /**
     * 刷新专辑的下载状态
     *
     * @param code
     */
    public void refreshLiveAlbumDownloadType(String code) {
        // findFirst gives null when no album has the code, so the album must exist. The read and
        // the write share one transaction.
        mRealm.beginTransaction();
        LiveAlbumRealmEntity albumRealmEntity = mRealm.where(LiveAlbumRealmEntity.class).equalTo(LIVE_CODE, code).findFirst();
        RealmList<LiveDocRealmEntity> docList = albumRealmEntity.getDocList();
        // DOWNLOAD_SUCCESS_TYPE remains only if every file has it. An empty list also yields it.
        albumRealmEntity.setDownType(DOWNLOAD_SUCCESS_TYPE);
        for (LiveDocRealmEntity docRealmEntity : docList) {
            if (docRealmEntity.getDownType() != DOWNLOAD_SUCCESS_TYPE) {
                albumRealmEntity.setDownType(DOWNLOAD_ING_TYPE);
                break;
            }
        }
        mRealm.commitTransaction();
    }

    // 课件
    public void copyOrUpdateLiveDoc(LiveDocRealmEntity liveDocRealmEntity) {
        // Replaces or inserts the whole row by primary key, using every field of the given object.
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(liveDocRealmEntity);
        mRealm.commitTransaction();
    }


    /**
     * 更新直播课件状态
     *
     * @param liveDocRealmEntity 直播课件实体
     * @param downType           下载状态
     */
    public void updateLiveDocStatus(LiveDocRealmEntity liveDocRealmEntity, int downType) {
        // The field is set on the caller's object as well as in the row, which is how
        // LiveDocDownloadThread sees the status on its own entity. With a detached copy, every
        // other field of the copy is written too, so a copy older than the row overwrites newer
        // values.
        mRealm.beginTransaction();
        liveDocRealmEntity.setDownType(downType);  // 更新完成状态
        mRealm.copyToRealmOrUpdate(liveDocRealmEntity);
        mRealm.commitTransaction();
    }


    /**
     * 更新表名称
     */
    public void updateLiveDocName(LiveDocRealmEntity liveDocRealmEntity, String newName) {
        mRealm.beginTransaction();
        liveDocRealmEntity.setName(newName);  // 更新名称
        mRealm.copyToRealmOrUpdate(liveDocRealmEntity);
        mRealm.commitTransaction();
    }


    /**
     * 更新表 保存地址
     *
     * @param liveDocRealmEntity 直播课件实体
     * @param path               保存地址
     */
    public void updateLiveDocPath(LiveDocRealmEntity liveDocRealmEntity, String path) {
        mRealm.beginTransaction();
        // The delete methods later read the path stored here to remove the file.
        liveDocRealmEntity.setFileDir(path);  // 更新保存地址
        mRealm.copyToRealmOrUpdate(liveDocRealmEntity);
        mRealm.commitTransaction();
    }

    /**
     * 更新表 是否可以点击
     *
     * @param liveDocRealmEntity 直播课件实体
     * @param isClick            是否可以点击
     */
    public void updateLiveDocClickable(LiveDocRealmEntity liveDocRealmEntity, boolean isClick) {
        mRealm.beginTransaction();
        liveDocRealmEntity.setItemClickAble(isClick);  // 更新是否可以点击
        mRealm.copyToRealmOrUpdate(liveDocRealmEntity);
        mRealm.commitTransaction();
    }

    /**
     * 更新课件下载地址
     */
    public void updateLiveDocDownloadUrl(LiveDocRealmEntity liveDocRealmEntity, String newUrl) {
        mRealm.beginTransaction();
        liveDocRealmEntity.setUrl(newUrl);  // 更新下载地址
        mRealm.copyToRealmOrUpdate(liveDocRealmEntity);
        mRealm.commitTransaction();
    }

    /**
     * 根据 FID，更新课件下载地址
     */
    public void updateLiveDocDownloadUrlByFid(int fid, String newUrl) {
        // Does nothing when no row has the fid. A null or empty URL is stored as an empty string,
        // so this method never leaves the field null.
        LiveDocRealmEntity docRealmEntity = mRealm.where(LiveDocRealmEntity.class).equalTo(FID, fid).findFirst();
        if (docRealmEntity != null) {
            mRealm.beginTransaction();
            if (TextUtils.isEmpty(newUrl)) {
                docRealmEntity.setUrl("");  // 更新下载地址
            } else {
                docRealmEntity.setUrl(newUrl);  // 更新下载地址
            }
            mRealm.copyToRealmOrUpdate(docRealmEntity);
            mRealm.commitTransaction();
        }
    }

    /**
     * 更新直播课件 下载进度
     *
     * @param liveDocRealmEntity 课件实体
     * @param currentLong        当前
     * @param totalLong          总共
     */
    public void updateLiveDocDownloadProgress(LiveDocRealmEntity liveDocRealmEntity, long currentLong, long totalLong) {
        // Both values are overwritten on each call; nothing is accumulated.
        mRealm.beginTransaction();
        liveDocRealmEntity.setCurrentLong(currentLong);
        liveDocRealmEntity.setTotalLong(totalLong);
        mRealm.copyToRealmOrUpdate(liveDocRealmEntity);
        mRealm.commitTransaction();
    }

    /**
     * 根据liveCode获取全部课件列表
     *
     * @param liveCode 课件liveCode
     */
    public List<LiveDocRealmEntity> getAllLiveDocListByLiveCode(String liveCode) {
        RealmResults<LiveDocRealmEntity> realmEntities = mRealm.where(LiveDocRealmEntity.class).equalTo(LIVE_CODE, liveCode).findAll();
        // copyFromRealm returns detached objects: changes to them reach the database only when
        // they are passed back to one of the update methods.
        return mRealm.copyFromRealm(realmEntities);
    }


    /**
     * 获取已下载的课件列表
     *
     * @param liveCode 课件的code
     * @return List<LiveDocRealmEntity> 获取已下载的课件列表
     */
    public List<LiveDocRealmEntity> getHaveDownloadLiveDocListByLiveCode(String liveCode) {
        RealmResults<LiveDocRealmEntity> realmEntities = mRealm.where(LiveDocRealmEntity.class).equalTo(LIVE_CODE, liveCode).equalTo(DOWN_TYPE, RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE).findAll();
        return mRealm.copyFromRealm(realmEntities);
    }

    /**
     * 获取未下载完成的课件列表
     *
     * @param liveCode 课件的code
     * @return List<LiveDocRealmEntity> 获取未下载完成的课件列表
     */
    public List<LiveDocRealmEntity> getDownloadingLiveDocListByLiveCode(String liveCode) {
        RealmResults<LiveDocRealmEntity> realmEntities = mRealm.where(LiveDocRealmEntity.class).equalTo(LIVE_CODE, liveCode).notEqualTo(DOWN_TYPE, RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE).findAll();
        return mRealm.copyFromRealm(realmEntities);
    }

    /**
     * 获取未下载完成的课件列表
     *
     * @return List<LiveDocRealmEntity> 获取未下载完成的课件列表
     */
    public List<LiveDocRealmEntity> getDownloadingLiveDocList() {
        // Across all albums, every status except finished.
        RealmResults<LiveDocRealmEntity> realmEntities = mRealm.where(LiveDocRealmEntity.class).notEqualTo(DOWN_TYPE, RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE).findAll();
        return mRealm.copyFromRealm(realmEntities);
    }

    /**
     * 根据课件详情id 查询课件
     *
     * @param fid
     * @return
     */
    public LiveDocRealmEntity getAllLiveDocByFid(int fid) {
        // Returns the first matching row as a managed object, or null.
        return mRealm.where(LiveDocRealmEntity.class).equalTo(FID, fid).findFirst();
    }


    /**
     * 根据课件详情id 判断课件是否存在
     *
     * @param fid
     * @return
     */
    public boolean isLiveDocExist(int fid) {
        long count = mRealm.where(LiveDocRealmEntity.class).equalTo(FID, fid).count();
        return count != 0;
    }

    /**
     * 根据课件详情id 删除课件
     *
     * @return
     */
    public boolean deleteLiveDocByFid(int fid) {
        try {
            LiveDocRealmEntity docRealmEntity = mRealm.where(LiveDocRealmEntity.class).equalTo(FID, fid).findFirst();
            // An unknown fid leaves docRealmEntity null, so this call throws and the method
            // returns false through the catch.
            if (docRealmEntity.getDownType() == RealmDaoUtils.DOWNLOAD_ING_TYPE) {
                // Only a file with the downloading status is cancelled; others are removed
                // directly.
                LiveDocDownloadUtils.stopDownload(docRealmEntity);
            }
            if (!TextUtils.isEmpty(docRealmEntity.getFileDir())) {
                File file = new File(docRealmEntity.getFileDir());
                if (file.exists()) {
                    file.delete();
                } else {
                    new File(docRealmEntity.getFileDir() + ".tmp").delete();
                }
            }
            mRealm.beginTransaction();
            docRealmEntity.deleteFromRealm();
            mRealm.commitTransaction();
        } catch (Exception exception) {

            // Any exception, from the lookup, the file removal or the transaction, ends in false;
            // true means the row was deleted.
            exception.printStackTrace();
            return false;
        }


        return true;

    }


    /**
     * 获取全部课件
     *
     * @return List<LiveDocRealmEntity> 列表信息
     */
    // 获取全部离线
    public List<LiveDocRealmEntity> getAllLiveDocList() {
        // Copies of every file row, in Realm's result order; LiveDocDownloadUtils treats this
        // order as the download queue.
        RealmResults<LiveDocRealmEntity> realmResults = mRealm.where(LiveDocRealmEntity.class).findAll();
        return mRealm.copyFromRealm(realmResults);
    }

    /**
     * 删除所有数据
     */
    public void deleteAllDoc() {
        mRealm.beginTransaction();
        // Only file rows are deleted; files on disk and album rows remain.
        mRealm.delete(LiveDocRealmEntity.class);
        mRealm.commitTransaction();
    }


    public interface OnDeleteListener {
        void deleteSuccess();

        void deleteFailed();
    }

}
