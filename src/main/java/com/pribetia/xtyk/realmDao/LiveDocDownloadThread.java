/*
 * Downloads one course file per instance over HTTP with xUtils into FILE_PATH. Each status change,
 * the progress and a clickable flag are written to Realm through RealmDaoUtils, and
 * LiveDocChangeBus events are posted. Download stores the entity and the cancel handle that
 * handleEvent (on network loss) and downLoadCancel use, so Download must be called first. Each
 * instance also listens for network events. Losing the network cancels a running download and
 * saves it as waiting. Regaining it asks LiveDocDownloadUtils to start the next waiting file, as
 * onFinished also does after every download.
 */
package com.pribetia.xtyk.realmDao;

import android.os.Environment;
import android.util.Log;

import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.bean.eventbus.LiveDocChangeBus;
import com.pribetia.xtyk.bean.eventbus.LiveDocDownloadMsgBus;
import com.pribetia.xtyk.bean.eventbus.NetWorkChangeBus;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LiveDocDownloadThread {

    // 设置主路径
    public static final String FILE_PATH = Environment.getExternalStorageDirectory() + "/" +
            LoginUserMsgApplication.getInstance().getPackageName() + "/BZTDownLoad/"; //下载保存文件夹
    private int retryCount = 0; //下载文档失败重试次数
    private int downType = 0; //下载状态
    private LiveDocRealmEntity entity; //直播课件的实体
    /**
     * Starts true and only handleEvent changes it. onCancelled reads it to choose between paused
     * and waiting, and onFinished reads it to decide whether to start the next file.
     */
    private boolean isNetWorkConnect = true; //手机网络是否连接
    private int length;
    /**
     * Set by Download; downLoadCancel calls it, so Download must have run on this instance first.
     */
    private Callback.Cancelable cancelable; //取消下载
    private int downlenth;
    /**
     * Static, so all instances share it: it holds the last network event object that any of them
     * has handled.
     */
    private static NetWorkChangeBus queueStartedBy; //已开启下载队列的网络状态通知

    public LiveDocDownloadThread() {
        // Every instance stays registered, so a network event reaches each downloader that has
        // been created; only the first of them starts the queue for it.
        EventBus.getDefault().register(this);
    }

    /**
     * 监听手机网络状态 0为网络关闭 1为网络开启
     *
     * @param bean 网络状态变化通知
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(NetWorkChangeBus bean) {
        Log.e("indexFragment", "handleEvent: 网络状态变化" + bean.getMsg());
        // Events are compared by reference. One event object reaches every registered instance.
        // The first to handle it finds a different object stored and starts the queue; the rest
        // find the same object and skip. Example: three downloaders and event E give startQueue
        // true, false, false.
        boolean startQueue = queueStartedBy != bean; //同一通知只开启一次下载队列
        queueStartedBy = bean;
        switch (bean.getMsg()) {
            case 0: //网络未开启
                // Cleared before cancelling so that onCancelled, when it runs, stores the waiting
                // state instead of the paused one.
                isNetWorkConnect = false;
                // entity's status reflects the last value written through RealmDaoUtils, because
                // each update sets the field on this same object before saving it.
                if (entity.getDownType() == RealmDaoUtils.DOWNLOAD_ING_TYPE) { //下载中
                    downLoadCancel();
                    downType = RealmDaoUtils.DOWNLOAD_WAITING_TYPE;
                    entity.setDownType(downType);//将等待的状态传入
                    RealmDaoUtils.getInstance().updateLiveDocClickable(entity, true);
                    RealmDaoUtils.getInstance().copyOrUpdateLiveDoc(entity);  // 保存状态到数据库
                }
                break;
            case 1: //网络开启
                isNetWorkConnect = true;
                if (startQueue) LiveDocDownloadUtils.startDownload();
                break;
            case 3: //手机网络连接状态改变 --wifi——>4G  4G-->wifi
                isNetWorkConnect = true;
                if (startQueue) LiveDocDownloadUtils.startDownload();
                break;
            default:
                break;

        }
    }

    /**
     * 文档下载
     *
     * @param entity 课件实体
     */
    public void Download(final LiveDocRealmEntity entity) {

        // Must run before the path is built: when a file with this name already exists it renames
        // entity, and the next line then reads the new name.
        checkFileIsExistInSDCard(entity);
        final String path = getSaveFilePath(entity.getName()); //文档在本地存放的地址
        this.entity = entity;
        // The path is stored before the request starts. The delete methods in RealmDaoUtils can
        // then find the file, or the path with .tmp appended, even if the download never finishes.
        RealmDaoUtils.getInstance().updateLiveDocPath(entity, path);  // 保存文档地址到数据库
        RequestParams params = new RequestParams(entity.getUrl());
        params.setSaveFilePath(path); //设置文件保存路径
        // 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int.
        params.setCacheMaxAge(1000 * 60 * 60 * 24 * 7); //缓存有效期（7天）
        params.setAutoResume(true);//断点续传
        params.setAutoRename(false);//是否根据头信息自动命名文件
        params.setCancelFast(true);//设置是否可以被立即停止
        params.setMaxRetryCount(3);//设置最大请求重试次数
        params.setConnectTimeout(20 * 1000);


        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {

            /**
             * 等待下载时回调
             */
            @Override
            public void onWaiting() {

                Log.e("", "onWaiting:等待中...");
                // Waiting files are saved as not clickable. Loading, error and network-driven
                // waiting set clickable back to true.
                downType = RealmDaoUtils.DOWNLOAD_WAITING_TYPE;
                RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                RealmDaoUtils.getInstance().updateLiveDocClickable(entity, false);
                EventBus.getDefault().post(new LiveDocChangeBus(LiveDocChangeBus.CHANGE));
            }

            /**
             * 开始下载时回调
             */
            @Override
            public void onStarted() {
                Log.e("", "onStarted:开始下载...");
            }

            /**
             * 下载进度回调
             */
            @Override
            public void onLoading(long total, long current, boolean isDownLoading) {
                Log.e("", "onLoading:下载中..." + "total = " + total + "   current = " + current + "  isDownLoading = " + isDownLoading);
                RealmDaoUtils.getInstance().updateLiveDocDownloadProgress(entity, current, total); // 更新进度
                downType = RealmDaoUtils.DOWNLOAD_ING_TYPE;
                RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                RealmDaoUtils.getInstance().updateLiveDocClickable(entity, true);

            }

            /**
             * 下载成功时回调
             */
            @Override
            public void onSuccess(File result) {
                Log.e("", "onSuccess:下载成功...  ");
                // The finished entity travels with LiveDocDownloadMsgBus, which is posted before
                // the generic list-change event.
                downType = RealmDaoUtils.DOWNLOAD_SUCCESS_TYPE;
                RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                EventBus.getDefault().post(new LiveDocDownloadMsgBus(entity)); // 通知下载完成
                EventBus.getDefault().post(new LiveDocChangeBus(LiveDocChangeBus.CHANGE)); // 通知课件列表变化
            }

            /**
             * 下载失败时回调
             */
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("", "onSuccess:下载失败... 失败次数: " + retryCount + ";原因=" + ex.getMessage() + ";cause:" + ex.getCause());
                downType = RealmDaoUtils.DOWNLOAD_ERROR_TYPE;
                RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                RealmDaoUtils.getInstance().updateLiveDocClickable(entity, true);
                EventBus.getDefault().post(new LiveDocChangeBus(LiveDocChangeBus.CHANGE)); // 通知课件列表变化

            }

            /**
             * 下载取消时回调
             */
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("", "下载取消");
                // 网络断开导致的取消保持等待状态，网络恢复后继续下载
                downType = isNetWorkConnect ? RealmDaoUtils.DOWNLOAD_CANCEL_TYPE : RealmDaoUtils.DOWNLOAD_WAITING_TYPE;
                // updateLiveDocStatus saves with copyToRealmOrUpdate, which would insert the row
                // again. The delete methods cancel before removing the row, so a late cancel
                // callback must not bring a deleted file back.
                if (RealmDaoUtils.getInstance().isLiveDocExist(entity.getFid())) {
                    RealmDaoUtils.getInstance().updateLiveDocStatus(entity, downType);
                }
                EventBus.getDefault().post(new LiveDocChangeBus(LiveDocChangeBus.CHANGE)); // 通知课件列表变化
            }

            /**
             * 下载结束时回调，继续下载等待中的课件
             */
            @Override
            public void onFinished() {
                Log.e("", "下载完成" + entity.getDownType());
                // Runs after success, error and cancel alike, so the next waiting file is started
                // whatever the outcome, as long as the network is connected.
                if (isNetWorkConnect) {
                    LiveDocDownloadUtils.startDownload();
                }
            }

        });

    }


    /**
     * 检查文件是否存在，存在则重命名
     */
    private void checkFileIsExistInSDCard(LiveDocRealmEntity entity) {
        String filePath = getSaveFilePath(entity.getName());
        String newName = entity.getName();
        File fileSdcardFile = new File(filePath);
        if (fileSdcardFile.exists()) {
            int dotIndex = entity.getName().lastIndexOf(".");
            // Example: the name report.pdf becomes report, plus the current milliseconds, plus
            // getExt(). A name without a dot keeps its whole text as the stem. Only the stored
            // name changes; the existing file stays on disk.
            newName = (dotIndex < 0 ? entity.getName() : entity.getName().substring(0, dotIndex)) + System.currentTimeMillis() + entity.getExt(); //重命名文档
            RealmDaoUtils.getInstance().updateLiveDocName(entity, newName);
        }
    }

    /**
     * 课件在下载文件夹中的保存地址（只取名称中的文件名部分）
     */
    private static String getSaveFilePath(String name) {
        // File.getName keeps only the last path segment, so a name such as dir/a.pdf still saves
        // directly under FILE_PATH. A null name becomes the text null.
        return FILE_PATH + new File(String.valueOf(name)).getName();
    }

    /**
     * 取消下载
     */
    public void downLoadCancel() {
        cancelable.cancel();

    }

}
