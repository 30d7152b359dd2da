/*
 * Uploads images and chunked files through IUploadFileBiz and reports outcomes to one of two
 * callbacks. For images, uploadImg compresses with Luban and then uploads the result, while the
 * singleUpload overloads send the file as given and can prefix the stored server URL. For cloud
 * uploads, a cloudUpload overload fills the shared per-upload fields and asks the server whether
 * the checksum already exists. Each onContinue reply then calls split, which reads the next chunk
 * and posts it via cloudUploadByRetrofit, until the server returns an object id. A second
 * cloudUpload on the same instance overwrites the fields of one still in progress.
 */
package com.pribetia.xtyk.m_homework.common;

import android.content.Context;
import android.os.Environment;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.biz.retrofit.listener.OnCloudUpdateListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.common.FileAccessI;
import com.pribetia.xtyk.m_question.entity.biz.UploadFileBiz;
import com.pribetia.xtyk.m_question.entity.interface4biz.IUploadFileBiz;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoadFileUtils {

    /**
     * Used by the cloud-upload methods; the single-image methods build their own UploadFileBiz on
     * each call.
     */
    private IUploadFileBiz iUploadFileBiz;

    /**
     * The result reaches mCallBack asynchronously, after compression and then the upload finish.
     */
    public void uploadImg(File file, Context context) {
        this.mContext = context;
        //压缩图片
        startCompress(file, context);
    }

    /**
     * Used to build UploadFileBiz instances and to read the server URL prefix from preferences.
     */
    private Context mContext;

    public UpLoadFileUtils(Context context) {
        this.mContext = context;
        iUploadFileBiz = new UploadFileBiz(context);
    }

    /**
     * Success passes the result cast to String with no URL prefix, so a non-String result would
     * throw ClassCastException here.
     */
    private void upload(File file) {

        IUploadFileBiz iUploadFileBiz = new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                mCallBack.uploadSuccess((String) result);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail();
            }

            @Override
            public void onFail(String msg) {
                mCallBack.uploadFail(msg);

            }
        });
    }


    /**
     * Compression success hands the compressed file straight to upload; failure reports a fixed
     * retry message through uploadFail(String).
     */
    private void startCompress(File file, Context context) {
        Luban
                .get(context)
                .load(file)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        upload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCallBack.uploadFail("压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * Listeners call this without a null check, so setCallBack must run before any non-cloud
     * upload.
     */
    private CallBack mCallBack;

    public void singleUpload(File file) {

        IUploadFileBiz iUploadFileBiz = new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                // The full URL is the stored server prefix followed by the returned path, e.g.
                // prefix P and result "a.jpg" give P + "a.jpg".
                String url = PreferencesUtils.getServerUrlUploaded(mContext, "") + result.toString();
                mCallBack.uploadSuccess(url);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail();
            }

            @Override
            public void onFail(String msg) {
                mCallBack.uploadFail(msg);
            }
        });
    }

    /**
     * The tag is echoed back in every callback so a caller running several uploads can match each
     * result to its source.
     */
    public void singleUpload(final int tag, File file, final boolean isComplete) {

        IUploadFileBiz iUploadFileBiz = new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                String url;
                // isComplete chooses between the prefixed full URL and the raw path the server
                // returned.
                if (isComplete) {
                    url = PreferencesUtils.getServerUrlUploaded(mContext, "") + result.toString();
                } else {
                    url = result.toString();
                }
                mCallBack.uploadSuccess(tag, url);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail(tag);
            }

            @Override
            public void onFail(String msg) {
                mCallBack.uploadFail(tag, msg);
            }
        });
    }

    /**
     * Same choice as the tagged overload, but reports through the untagged callback methods.
     */
    public void singleUpload(File file, final boolean isComplete) {

        IUploadFileBiz iUploadFileBiz = new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object result) {
                String url;
                if (isComplete) {
                    url = PreferencesUtils.getServerUrlUploaded(mContext, "") + result.toString();
                } else {
                    url = result.toString();
                }
                mCallBack.uploadSuccess(url);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail();
            }

            @Override
            public void onFail(String msg) {
                mCallBack.uploadFail(msg);
            }
        });
    }


    public void singleCompress(File file, Context context) {
        Luban
                .get(context)
                .load(file)
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error reports the same fixed retry message as
                        // startCompress.
                        mCallBack.uploadFail("压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * Sends one chunk whose endPos is inclusive; split passes nEndPos - 1. The token argument
     * receives uploadTag. onSuccess stores the returned object id and finishes, onContinue sends
     * the next chunk, and onFail ends the upload.
     */
    public void cloudUploadByRetrofit(String fileName, long fileSize, File file, long startPos,
                                      long endPos, String crc64, String ext, String token) {
        iUploadFileBiz.cloudFileUploadByRetrofit(fileName, fileSize, file, startPos, endPos,
                crc64, ext, token, new OnCloudUpdateListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        currentObjectIdFile.setObjectId(result);
                        cloudUploadCallBack.cloudUploadSuccess(tag, currentObjectIdFile);
                    }

                    @Override
                    public void onContinue() {
                        split();
                    }

                    @Override
                    public void onFail() {
                        cloudUploadCallBack.uploadFail();
                    }
                });
    }

    /**
     * Null for the ObjectIdFile overload; split then takes the name and length from
     * currentObjectIdFile.
     */
    private File currentFile;
    /**
     * Receives the object id when the server accepts the file or reports it as already present.
     */
    private ObjectIdFile currentObjectIdFile;
    private int tag;
    /**
     * Checksum joined to the length by "-", e.g. "abc" and 1200 give "abc-1200". It is sent both
     * in the existence check and with every chunk.
     */
    private String currentCrcCheckCode;
    private String currentFileExt;
    private FileAccessI fileAccessI;
    /**
     * Bytes of the chunk last read, written to a temp file before sending.
     */
    private FileAccessI.Detail detail;
    /**
     * Start of the current chunk; the range [nStartPos, nEndPos) is half-open, and both are reset
     * to 0 per upload.
     */
    private Long nStartPos;
    private Long nEndPos;
    /**
     * A fresh random UUID per upload, sent as the token with every chunk of that upload.
     */
    private String uploadTag;


    /**
     * If the server already holds content with this checksum and extension, onSuccess finishes
     * with its object id and no bytes are sent; onContinue starts chunking.
     */
    public void checkIsFileExistInCloud() {
        iUploadFileBiz.checkIsFileExistInCloud(currentCrcCheckCode, "." + currentFileExt,
                new OnCloudUpdateListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        currentObjectIdFile.setObjectId(result);
                        cloudUploadCallBack.cloudUploadSuccess(tag, currentObjectIdFile);
                    }

                    @Override
                    public void onContinue() {
                        split();
                    }

                    @Override
                    public void onFail() {
                        cloudUploadCallBack.uploadFail();
                    }
                });
    }

    /**
     * 5,000,000 bytes, in decimal rather than 5 MiB.
     */
    private final long SPLIT_SIZE = 5 * 1000 * 1000L;

    // Uploads the next chunk of at most SPLIT_SIZE bytes
    private void split() {
        // The next chunk begins where the previous one ended; on the first call both are 0.
        nStartPos = nEndPos;
        // E.g. for a length of 12,000,000 the chunks are [0,5M), [5M,10M) and [10M,12M); the last
        // takes the remaining 2M because it is at most SPLIT_SIZE.
        if (currentObjectIdFile.length() - nStartPos <= SPLIT_SIZE) {
            nEndPos = currentObjectIdFile.length();
        } else {
            nEndPos = nStartPos + SPLIT_SIZE;
        }
        detail = fileAccessI.getContent(nStartPos, nEndPos);
        // Each chunk overwrites the same temp file, which only works because the next split runs
        // only after the server's onContinue for the previous chunk.
        File file = FileUtils.byte2File(detail.b, Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/bzt/temp/", "updateTemp");
        // Chooses where the reported name and total length come from, depending on which
        // cloudUpload overload started the upload.
        if (currentFile == null) {
            cloudUploadByRetrofit(currentObjectIdFile.getName(), currentObjectIdFile.length(), file, nStartPos,
                    nEndPos - 1, currentCrcCheckCode, "." + currentFileExt, uploadTag);
        } else {
            cloudUploadByRetrofit(currentFile.getName(), currentFile.length(), file, nStartPos,
                    nEndPos - 1, currentCrcCheckCode, "." + currentFileExt, uploadTag);
        }
    }

    /**
     * Resets the positions, creates a new UUID, builds an ObjectIdFile marked not uploaded and
     * computes the checksum key. An IOException while opening FileAccessI reports uploadFail
     * without contacting the server.
     */
    public void cloudUpload(int tag, LocalMedia localMedia) {
        nStartPos = 0L;
        nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();
        currentFile = new File(localMedia.getPath());
        currentObjectIdFile = new ObjectIdFile(localMedia.getPath());
        currentObjectIdFile.setUploaded(false);
        currentFileExt = FileUtils.getFileSuffix(currentFile);
        currentCrcCheckCode = FileUtils.doChecksum(currentObjectIdFile) + "-" +
                currentObjectIdFile.length();
        try {
            fileAccessI = new FileAccessI(localMedia.getPath(), 0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }

    /**
     * Same setup as the LocalMedia overload, using the given File directly.
     */
    public void cloudUpload(int tag, File file) {
        nStartPos = 0L;
        nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();
        currentFile = file;
        currentObjectIdFile = new ObjectIdFile(file.getPath());
        currentObjectIdFile.setUploaded(false);
        currentFileExt = FileUtils.getFileSuffix(file);
        currentCrcCheckCode = FileUtils.doChecksum(currentObjectIdFile) + "-" +
                currentObjectIdFile.length();
        try {
            fileAccessI = new FileAccessI(currentFile.getPath(), 0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }

    /**
     * Reuses the caller's ObjectIdFile as-is; unlike the other overloads it does not reset the
     * uploaded flag.
     */
    public void cloudUpload(int tag, ObjectIdFile objectIdFile) {
        nStartPos = 0L;
        nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();
        currentFile = null;
        currentObjectIdFile = objectIdFile;
        currentFileExt = FileUtils.getFileSuffix(objectIdFile);
        currentCrcCheckCode = FileUtils.doChecksum(currentObjectIdFile) + "-" +
                currentObjectIdFile.length();
        try {
            fileAccessI = new FileAccessI(currentObjectIdFile.getPath(), 0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }

    /**
     * The tagged methods are called only by singleUpload(int, File, boolean); the other upload
     * methods use the untagged ones.
     */
    public interface CallBack {
        //成功
        void uploadSuccess(String url);

        void uploadSuccess(int tag, String url);

        //失败
        void uploadFail();

        void uploadFail(String msg);

        void uploadFail(int tag);

        void uploadFail(int tag, String msg);

    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Listeners call this without a null check, so setCloudUploadCallBack must run before any
     * cloudUpload.
     */
    private CloudUploadCallBack cloudUploadCallBack;

    /**
     * Receives the cloud flow's outcome: the caller's tag with the file carrying its object id, or
     * a failure.
     */
    public interface CloudUploadCallBack {
        void cloudUploadSuccess(int tag, ObjectIdFile objectIdFile);

        void continueUploadSuccess();

        void uploadFail();
    }

    public void setCloudUploadCallBack(CloudUploadCallBack callBack) {
        cloudUploadCallBack = callBack;
    }
}
