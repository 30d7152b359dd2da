package com.pribetia.xtyk.m_question.entity.interface4biz;

import com.pribetia.xtyk.biz.retrofit.listener.OnCloudUpdateListener;
import com.pribetia.xtyk.biz.retrofit.listener.OnCommonRetrofitListener;

import java.io.File;

/**
 * Uploads for question attachments. Call checkIsFileExistInCloud before cloudFileUploadByRetrofit,
 * so a file whose key and MD5 the server already knows is not sent again. Chunk uploads carry a
 * start, an end and an offset so that a file can go up in parts.
 */
public interface IUploadFileBiz {

    /**
     * 图片上传
     * @param uploadFile                        文件
     * @param onCommonRetrofitListener          回调
     */
    void uploadImg(File uploadFile,OnCommonRetrofitListener onCommonRetrofitListener);

    /**
     * 云控--在文件上传到七牛之前判断文件是否已经存在于服务器上
     *
     * @param fileKey                   七牛的唯一标识符
     * @param fileKMd5                  文件的MD5
     * @param onCloudUpdateListener     回调
     */
    void checkIsFileExistInCloud(String fileKey, String fileKMd5, OnCloudUpdateListener<String> onCloudUpdateListener);

    /**
     * retrofit上传文件到七牛
     *
     * @param token                 七牛api的验证
     * @param chunkStart            本次上传文件开始的块数
     * @param chunk                 文件块数据集合
     * @param chunkStartUpLoads     起始偏移量
     * @param chunkEnd              本次上传文件结束的块数
     * @param engineType            七牛云转码模板
     * @param fileId                七牛文件的唯一标识
     * @param fileKMd5              文件的MD5
     * @param onCloudUpdateListener 回调函数
     */
    void cloudFileUploadByRetrofit(final String token, final long chunkStart, final File chunk, final long chunkStartUpLoads,
                                   final long chunkEnd, final String engineType, final String fileId,
                                   final String fileKMd5, final OnCloudUpdateListener<String> onCloudUpdateListener);
}
