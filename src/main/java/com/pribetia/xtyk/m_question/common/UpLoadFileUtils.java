/*
 * Uploads files in two modes. The plain mode sends a whole file through IUploadFileBiz.uploadImg,
 * sometimes after Luban compression, and reports to the CallBack given to setCallBack, in some
 * methods prefixing the stored server URL. The cloud mode first asks the server whether a file
 * with the same checksum-and-length code exists; if not, split cuts the file into slices of at
 * most 5,000,000 bytes and each continue reply from the server sends the next one. Slice
 * positions, file, tag and check code sit in instance fields that each cloudUpload call resets,
 * and both callbacks are used without null checks.
 */
package com.pribetia.xtyk.m_question.common;

import android.content.Context;
import android.os.Environment;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.bean.ObjectIdFile;
import com.pribetia.xtyk.biz.retrofit.listener.OnCloudUpdateListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.xtyk.common.FileAccessI;
import com.pribetia.xtyk.m_homework.common.FileUtils;
import com.pribetia.xtyk.m_question.entity.biz.UploadFileBiz;
import com.pribetia.xtyk.m_question.entity.interface4biz.IUploadFileBiz;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoadFileUtils {

    //传统模式回调
    public interface CallBack{
        /**
         * Plain-mode results: upload and the untagged singleUpload methods call the tag-free
         * overloads, singleUpload(int, File, boolean) calls the tagged ones, and compression
         * errors call uploadFail(String).
         */
        void uploadSuccess(String url);
        void uploadSuccess(int tag, String url);
        void uploadFail();
        void uploadFail(String message);
        void uploadFail(int tag);
        void uploadFail(int tag,String message);
    }
    //属性
    private Context mContext;
    private CallBack mCallBack;
    private IUploadFileBiz iUploadFileBiz;
    private FileAccessI fileAccessI;
    /**
     * Slice bytes most recently read by split.
     */
    private FileAccessI.Detail detail;

    //上传分片用的参数
    private Long nStartPos = 0L,nEndPos= 0L;
    /**
     * Null when the upload came from an ObjectIdFile; split then takes name and length from
     * currentObjectIdFile.
     */
    private File currentFile;
    private ObjectIdFile currentObjectIdFile;
    /**
     * uploadTag is a fresh random UUID for each cloud upload and goes with every slice of it.
     */
    private String uploadTag,currentFileExt,currentCrcCheckCode;
    /**
     * Caller's id for the current cloud upload, handed back in cloudUploadSuccess.
     */
    private int tag;

    /**
     * Builds the biz used by the cloud methods; the plain methods create their own biz on each
     * call.
     */
    public UpLoadFileUtils(Context mContext) {
        this.mContext = mContext;
        iUploadFileBiz = new UploadFileBiz(mContext);
    }

    //云上传回调
    public interface CloudUploadCallBack {
        void cloudUploadSuccess(int tag, ObjectIdFile objectIdFile);
        void uploadFail();
        void continueUploadSuccess();
    }

    private CloudUploadCallBack cloudUploadCallBack;


    //传统模式，服务器上传
    public void uploadImg(File file,Context mContext){
        // Replaces the stored context, which upload later uses; the result arrives asynchronously
        // through mCallBack once compression finishes.
        this.mContext = mContext;
        startCompress(file, mContext);
    }

    /**
     * Passes the server's returned string to uploadSuccess unchanged, without the URL prefix that
     * singleUpload(File) adds.
     */
    private void upload(File file){

        IUploadFileBiz iUploadFileBiz = new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                // A non-String result would throw ClassCastException here.
                mCallBack.uploadSuccess( (String) object);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail();
            }

            @Override
            public void onFail(String message) {
                mCallBack.uploadFail(message);
            }
        });


    }

    /**
     * Compresses with Luban's third gear, then uploads the compressed file; an error skips the
     * upload and reports a fixed retry message.
     */
    private void startCompress(File file,Context context){
        Luban.get(context)
                .load(file)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次，默认三挡
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        upload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                        mCallBack.uploadFail("压缩失败，请重试");
                    }
                }).launch();
    }

    //传统模式
    public void singleUpload(File file){

        IUploadFileBiz iUploadFileBiz = new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                // Always joins the stored upload server prefix and the returned path, with nothing
                // between them.
                String url = PreferencesUtils.getServerUrlUploaded(mContext,"")+object.toString();

                mCallBack.uploadSuccess(url);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail();
            }

            @Override
            public void onFail(String message) {
                mCallBack.uploadFail(message);
            }
        });


    }

    /**
     * The tag is passed to every callback; isBase64endPoint true prefixes the stored server URL,
     * false returns the server string as is.
     */
    public void singleUpload(int tag,File file, final boolean isBase64endPoint){

        IUploadFileBiz iUploadFileBiz = new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                String url = object.toString();
                if(isBase64endPoint){
                    url = PreferencesUtils.getServerUrlUploaded(mContext,"")+object.toString();
                }
                mCallBack.uploadSuccess(tag,url);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail(tag);
            }

            @Override
            public void onFail(String message) {
                mCallBack.uploadFail(tag,message);
            }
        });


    }

    /**
     * Same as the tagged version but reports through the tag-free callbacks.
     */
    public void singleUpload(File file, final boolean isBase64endPoint){

        IUploadFileBiz iUploadFileBiz = new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                String url = object.toString();
                if(isBase64endPoint){
                    url = PreferencesUtils.getServerUrlUploaded(mContext,"")+object.toString();
                }
                mCallBack.uploadSuccess(url);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail();
            }
            @Override
            public void onFail(String message) {
                mCallBack.uploadFail(message);
            }
        });


    }

    /**
     * Runs the same compression as startCompress; only an error reaches the callback, as
     * uploadFail(String).
     */
    public void singleCompress(File file,Context context){
        Luban.get(context)
                .load(file)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次，默认三挡
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                        mCallBack.uploadFail("压缩失败，请重试");
                    }
                }).launch();
    }

/***********************************************************************************************************
     *
     * 云上传，继续上传机制
     *
     * ********************************************************************************************************
     */


    public void cloudUploadByRetrofit(String fileNameSource, long fileSize, File file,
                                      long startPos, long endPos , String crcCodes, String fileExt,String uploadTag){
        // Sends one slice, whose endPos arrives from split already reduced by one. The server's
        // reply picks the next step: onSuccess carries the stored object id and ends the upload,
        // onContinue asks for the next slice through split, and onFail ends it with uploadFail.
        iUploadFileBiz.cloudFileUploadByRetrofit(fileNameSource, fileSize, file, startPos, endPos, crcCodes,  fileExt, uploadTag, new OnCloudUpdateListener<String>() {
            @Override
            public void onSuccess(String str) {
                // Writes the id into the same ObjectIdFile that is handed back, so with
                // cloudUpload(int, ObjectIdFile) the caller's own object is changed.
                currentObjectIdFile.setObjectId(str);
                cloudUploadCallBack.cloudUploadSuccess(tag,currentObjectIdFile);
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
     * Needs a cloudUpload call first to set the check code, extension and tag. onSuccess means the
     * server already holds a matching file, so no bytes are sent; onContinue starts slicing at 0
     * because cloudUpload reset both positions.
     */
    public void checkIsFileExistInCloud(){
        iUploadFileBiz.checkIsFileExistInCloud(currentCrcCheckCode, "."+ currentFileExt, new OnCloudUpdateListener<String>() {
            @Override
            public void onSuccess(String str) {
                currentObjectIdFile.setObjectId(str);
                cloudUploadCallBack.cloudUploadSuccess(tag,currentObjectIdFile);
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
    //切割文件
    private void split(){
        // Each slice starts where the previous one ended, and the first starts at 0.
        nStartPos = nEndPos ;     // 本次起始位置
        // The last slice takes whatever remains. For a 12,000,000-byte file the slices run
        // 0–5,000,000, 5,000,000–10,000,000 and 10,000,000–12,000,000, sent as inclusive ranges
        // ending at 4,999,999, 9,999,999 and 11,999,999; an empty file gives one empty slice sent
        // with end −1.
        if(currentObjectIdFile.length() -nStartPos <= 5000000) {
            nEndPos = currentObjectIdFile.length();
        } else
        {
            nEndPos = nStartPos + 5*1000*1000;
        }

        // Reads the bytes between the two positions from the reader opened in cloudUpload.
        detail = fileAccessI.getContent(nStartPos,nEndPos);

        // Every slice is written to the same path under external storage, and the next one is only
        // cut after the previous reply arrives.
        String strTempFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/";
        String strTempFileName = "updateTemp";

        File file = FileUtils.byte2File(detail.b,strTempFilePath,strTempFileName);

        // currentFile is null only after cloudUpload(int, ObjectIdFile); name and total length
        // then come from that object instead.
        if(currentFile == null){
            cloudUploadByRetrofit(currentObjectIdFile.getName(), currentObjectIdFile.length(),
                    file,nStartPos
                    ,nEndPos -1,currentCrcCheckCode,"."+currentFileExt,uploadTag);
        }else {
            cloudUploadByRetrofit(currentFile.getName(),currentFile.length(),file,nStartPos
                    ,nEndPos -1,currentCrcCheckCode,"."+currentFileExt,uploadTag);
        }

    }

    /**
     * Resets positions and tag, then builds the check code as checksum, a dash and the byte
     * length, so a 2,048-byte file with checksum C gives C-2048. If the file cannot be opened,
     * uploadFail is called and the server is never asked.
     */
    public void cloudUpload(int tag,LocalMedia currentMedia){
        nStartPos = 0L;
        nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();//生成唯一uuid接口
        this.currentFile = new File(currentMedia.getPath());

        // A separate ObjectIdFile on the same path, marked not uploaded, is what
        // cloudUploadSuccess hands back.
        this.currentObjectIdFile = new ObjectIdFile(currentMedia.getPath());
        currentObjectIdFile.setUploaded(false);

        currentFileExt = com.pribetia.xtyk.common.FileUtils.getFileSuffix(currentFile);//文件后缀名
        currentCrcCheckCode = com.pribetia.xtyk.common.FileUtils.doChecksum(currentObjectIdFile)+"-"+currentObjectIdFile.length();//增加判断文件大小

        try {
            fileAccessI = new FileAccessI(currentMedia.getPath(),0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }
    /**
     * Same as the LocalMedia version, using the given File directly.
     */
    public void cloudUpload(int tag, File currentFile){
        nStartPos = 0L;
        nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();//生成唯一uuid接口
        this.currentFile = currentFile;

        this.currentObjectIdFile = new ObjectIdFile(currentFile.getPath());
        currentObjectIdFile.setUploaded(false);

        currentFileExt = com.pribetia.xtyk.common.FileUtils.getFileSuffix(currentFile);//文件后缀名
        currentCrcCheckCode = com.pribetia.xtyk.common.FileUtils.doChecksum(currentObjectIdFile)+"-"+currentObjectIdFile.length();//增加判断文件大小

        try {
            fileAccessI = new FileAccessI(this.currentFile.getPath(),0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }
    /**
     * Works like the other overloads but slices the caller's ObjectIdFile directly.
     */
    public void cloudUpload(int tag, ObjectIdFile currentObjectIdFile){
        nStartPos = 0L;
        nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();//生成唯一uuid接口
        // 清除上一次上传留下的文件，分片时改用当前的ObjectIdFile
        this.currentFile = null;
        this.currentObjectIdFile = currentObjectIdFile;

        currentFileExt = com.pribetia.xtyk.common.FileUtils.getFileSuffix(currentObjectIdFile);//文件后缀名
        currentCrcCheckCode = com.pribetia.xtyk.common.FileUtils.doChecksum(this.currentObjectIdFile)+"-"+this.currentObjectIdFile.length();//增加判断文件大小

        try {
            fileAccessI = new FileAccessI(this.currentObjectIdFile.getPath(),0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }


    /**
     * Must be set before any plain upload, since results are delivered without a null check.
     */
    public void setCallBack(CallBack callBack){

        this.mCallBack = callBack;
    }

    /**
     * Must be set before cloudUpload, including for the failure path when the file cannot be
     * opened.
     */
    public void setCloudUploadCallBack(CloudUploadCallBack cloudUploadCallBack) {
        this.cloudUploadCallBack = cloudUploadCallBack;
    }
}
