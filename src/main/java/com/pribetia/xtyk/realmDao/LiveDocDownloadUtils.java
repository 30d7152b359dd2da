/*
 * Starts, queues and stops file downloads, and allows a new one only when no stored file has the
 * downloading status. Each fid gets one LiveDocDownloadThread, which is kept in the application's
 * map through getLiveDocMap and putLiveDocMap and reused on later starts. The no-argument
 * startDownload pulls the first waiting file from Realm. The downloader calls it after each
 * finished download and on network recovery, which makes the waiting rows a queue. Without a
 * network connection, both start methods only show a toast.
 */
package com.pribetia.xtyk.realmDao;

import com.pribetia.utils.ToastUtil;
import com.pribetia.xtyk.application.LoginUserMsgApplication;
import com.pribetia.xtyk.common.NetworkUtils;

import java.util.List;

public class LiveDocDownloadUtils {

    /**
     * 开启下载
     */
    public static void startDownload(LiveDocRealmEntity entity) {

        //下载前先检查网络
        if(NetworkUtils.isNetworkAvailable(LoginUserMsgApplication.getInstance())) {

            // Copies of every stored file, so the downloading check covers all albums, not only
            // the caller's.
            List<LiveDocRealmEntity> liveDocList = RealmDaoUtils.getInstance().getAllLiveDocList();
            int count = 0;
            for (int i = 0; i < liveDocList.size(); i++) { //遍历一键缓存的所有课件列表
                if (liveDocList.get(i).getDownType() == (RealmDaoUtils.DOWNLOAD_ING_TYPE)) { //如果遍历的实体课件的下载状态==下载中状态
                    count++;
                }
            }
            // It starts now only when nothing is downloading. The downloader for a fid is created
            // once and reused, and creating one also registers it on EventBus.
            if (count == 0) { //如果没有正在下载的课件,就直接开始下载当前课件
                    if (LoginUserMsgApplication.getLiveDocMap(entity.getFid())==null) {
                        LoginUserMsgApplication.putLiveDocMap(entity.getFid(),new LiveDocDownloadThread());
                        LoginUserMsgApplication.getLiveDocMap(entity.getFid()).Download(entity);
                    } else {
                        LoginUserMsgApplication.getLiveDocMap(entity.getFid()).Download(entity);
                    }
            }else{ //如果有正在下载的课件 就保存到数据库等待下载
                // Saved with whatever status the caller set. The no-argument startDownload picks
                // it up later only if that status is waiting.
                RealmDaoUtils.getInstance().copyOrUpdateLiveDoc(entity);  // 保存状态到数据库
            }
        }else{
            ToastUtil.shortToast(LoginUserMsgApplication.getInstance(),"当前无网络连接");
        }

    }


    /**
     * 开启等待队列中第一个课件的下载
     */
    public static void startDownload() {

        if(NetworkUtils.isNetworkAvailable(LoginUserMsgApplication.getInstance())){
            List<LiveDocRealmEntity> liveDocList = RealmDaoUtils.getInstance().getAllLiveDocList();
            for (LiveDocRealmEntity doc : liveDocList) {
                if (doc.getDownType() == RealmDaoUtils.DOWNLOAD_ING_TYPE) { //如果有下载中的课件 就不开启新的下载
                    return;
                }
            }
            // List order decides which waiting file goes first; the break below makes sure only
            // one is started per call.
            for (int i = 0; i < liveDocList.size(); i++) {
                if (liveDocList.get(i).getDownType()== RealmDaoUtils.DOWNLOAD_WAITING_TYPE) { //获取下载队列中的等待下载中的课件 (第一个)
                    if (liveDocList.get(i).getDownType()== RealmDaoUtils.DOWNLOAD_ING_TYPE) { //如果为下载中 就退出遍历
                        break;
                    }
                    if (LoginUserMsgApplication.getLiveDocMap(liveDocList.get(i).getFid())==null) { //如果map中没有该课件的下载器 就创建一个新的放进map集合中
                        LoginUserMsgApplication.putLiveDocMap(liveDocList.get(i).getFid(),new LiveDocDownloadThread());
                        LoginUserMsgApplication.getLiveDocMap(liveDocList.get(i).getFid()).Download(liveDocList.get(i));//开始下载
                    } else { //否则取出map集合中该课件的下载器开启下载
                        LoginUserMsgApplication.getLiveDocMap(liveDocList.get(i).getFid()).Download(liveDocList.get(i));//继续下载
                    }
                    break;
                }
            }
        }else{
            ToastUtil.shortToast(LoginUserMsgApplication.getInstance(),"当前无网络连接");
        }

    }

    /**
     * 终止下载
     */
    public static void stopDownload(LiveDocRealmEntity entity) {
        // Nothing happens for a fid that never had a downloader.
        if (LoginUserMsgApplication.getLiveDocMap(entity.getFid())!=null) {
            LoginUserMsgApplication.getLiveDocMap(entity.getFid()).downLoadCancel();
        }
    }


    /**
     * 计算文件大小
     *
     * @param size 文件长度
     * @return 文件长度
     */
    public static String convertFileSize(long size) {
        // Example: 1536 gives 1.5 KB. 150 MiB gives 150 MB, because values over 100 drop the
        // decimal. 500 gives 500 B. Formatting follows the default locale.
        long kb = 1024;
        long mb = (kb * 1024);
        long gb = (mb * 1024);
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            return String.format("%d B", size);
        }
    }
}
