package com.ixtefen.android.talktalk.job;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.common.log.Logger;
import com.d.a.a.g_2;
import com.ixtefen.android.talktalk.plugin.d.b.channel.TokenJob;
import com.ixtefen.android.talktalk.protocol.RequestToken;
import com.ixtefen.android.talktalk.util.HashUtil;

import d.aa;
import d.ab;
import d.s;
import d.u;
import d.v;
import d.z;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UploadFileJob extends BaseJob {
    private static final u imageMimeType = u.a("image/jpg");

    private Uri fileUri;

    private s uploadUrl;
    private String uploadToken;
    private int fileSize;
    private com.google.a.n gson2 = new com.google.a.n();

    public UploadFileJob(Uri file) {
        super(new g_2(5));
        this.fileUri = file;
    }

    @Override
    protected com.d.a.a.i onError(Throwable cause, int runCount, int maxRunCount) {
        Logger.error(cause);
        return com.d.a.a.i.b;
    }

    @Override
    public void runJob() throws IOException {
        uploadToken = loginState.getToken();

        if (TextUtils.isEmpty(uploadToken) || !loginState.isTokenValid()) {
            RequestToken request = new RequestToken(5);
            TokenJob job = new TokenJob(request);
            boolean granted = job.isGranted();
            if (!granted) {
                Logger.error("need upload token");
                notifyUploadFailed();
                return;
            }

            uploadToken = loginState.getToken();
            Logger.info("get new token " + uploadToken);
        } else {
            Logger.info("use old token " + uploadToken);
        }

        uploadUrl = (new s.a_2())
                .a("https")
                .b("media.files.example")
                .c("upload")
                .c();

        InputStream inputStream = contentResolver.openInputStream(fileUri);
        if (inputStream == null) {
            Logger.error("file-upload cannot open the file for measurement");
            notifyUploadFailed();
            return;
        } else {
            fileSize = inputStream.available();
        }
        String md5 = HashUtil.md5(inputStream);

        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(fileUri));
        if (TextUtils.isEmpty(ext)) {
            String uri = fileUri.toString();
            int i = uri.lastIndexOf('.') + 1;
            if (i > 0 && i < uri.length()) {
                ext = uri.substring(i);
            }
        }
        int type;
        switch (ext.toLowerCase(Locale.ENGLISH)) {
            case "jpg":
            case "jpeg":
                type = 1;
                break;
            case "png":
                type = 2;
                break;
            default:
                //unknown type
                type = 0;
        }

        Map<String, String> baseParams = new HashMap<>();

        baseParams.put("sender", String.valueOf(currentUser.getUserId()));
        baseParams.put("token", uploadToken);
        baseParams.put("md5", md5);

        Logger.debug("file-upload total:%d KB", fileSize / 1024);
        int chunkSize = 16 * 1024;

        int totalChunkNum = fileSize / chunkSize;
        if (fileSize % chunkSize != 0) {
            totalChunkNum++;
        }
        baseParams.put("chunknum", String.valueOf(totalChunkNum));
        baseParams.put("chunksize", String.valueOf(chunkSize));
        baseParams.put("filesize", String.valueOf(fileSize));
        baseParams.put("app", "5");
        baseParams.put("from", "13");
        baseParams.put("type", String.valueOf(type));
        baseParams.put("os", "1");
        baseParams.put("version", "0.1.0");
        baseParams.put("model", android.os.Build.MODEL);
        baseParams.put("Remark", "talktalk");

        v.a_2 builder = new v.a_2()
                .a(v.e_4);

        for (Map.Entry<String, String> entry : baseParams.entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }

        v form = builder.a();
        z postReq = new z.a_2()
                .a(uploadUrl)
                .a(form)
                .b();

        ab postResp = v3httpClient.a(postReq).a();
        String resultString = postResp.f().e();
        resultString = resultString.replaceAll("\"", "'");

        com.google.a.l jsonObject = gson2.a(resultString).k();
        String fileName = "";

        if (jsonObject.a("ErrorStr")) {
            String error = jsonObject.b("ErrorStr").b();
            Logger.error(error);
            notifyUploadFailed();
            return;
        }
        boolean fileExist = false;
        if (jsonObject.a("FileExist")) {
            fileExist = jsonObject.b("FileExist").f();
        }
        if (jsonObject.a("FileName")) {
            fileName = jsonObject.b("FileName").b();
        }
        String requestId = "";

        if (jsonObject.a("RequestID")) {
            requestId = jsonObject.b("RequestID").b();
        }

        if (fileExist && !TextUtils.isEmpty(fileName)) {
            notifyFileUploaded(fileName);
            return;
        } else if (!TextUtils.isEmpty(requestId)) {
            //begin upload every trunk

            ByteArrayOutputStream bufferOutputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[chunkSize];

            inputStream = contentResolver.openInputStream(fileUri);
            if(inputStream==null){
                Logger.error("file-upload cannot open the file");
                notifyUploadFailed();
                return;
            }
            int chunkIndex = 0;
            int left = chunkSize;
            int len;
            UploadChunkResult result = null;
            while ((len = inputStream.read(buf, 0, left)) != -1) {
                bufferOutputStream.write(buf, 0, len);
                left -= len;

                if (0 != left) {
                    continue;
                }

                //read a chunk ok.
                byte[] content = bufferOutputStream.toByteArray();
                result = uploadChunk(requestId, chunkIndex, content);
                if (result == null || (requestId.equals(result.requestId) && result.chunkIndex == chunkIndex)) {
                    notifyProgress(chunkIndex * 100 / totalChunkNum);
                    chunkIndex++;
                    bufferOutputStream.reset();
                    left = chunkSize;
                    continue;
                }

                inputStream.close();
                bufferOutputStream.close();
                notifyUploadFailed();
                return;
            }

            inputStream.close();
            if (bufferOutputStream.size() > 0) {
                byte[] content = bufferOutputStream.toByteArray();
                Logger.debug("file-upload the last block %d", content.length);
                result = uploadChunk(requestId, chunkIndex, content);
            }
            bufferOutputStream.close();
            if (result != null && !TextUtils.isEmpty(result.fileName)) {
                notifyFileUploaded(result.fileName);
            } else {
                Logger.error("file-upload unknown error %s", result);
                notifyUploadFailed();
            }
        } else {
            Logger.error("file-upload no request id, fail to upload file");
            notifyUploadFailed();
        }
    }

    @Override
    protected void onCancelledHook() {
        notifyUploadFailed();
    }

    private UploadChunkResult uploadChunk(String requestId, int chunkIndex, byte[] content) {
        aa part = aa.a(imageMimeType, content);
        v form = (new v.a_2())
                .a(v.e_4)
                .a("requestID", requestId)
                .a("chunkID", String.valueOf(chunkIndex))
                .a("file", "abcdef", part)
                .a();

        z postReq = new z.a_2()
                .a(uploadUrl)
                .a(form)
                .b();

        ab postResp = v3httpClient.a(postReq).a();
        if (postResp.c()) {
            String resultString = postResp.f().e();
            resultString = resultString.replaceAll("\"", "'");

            com.google.a.l jsonObject = gson2.a(resultString).k();

            String fileName = "";
            if (jsonObject.a("FileName")) {
                fileName = jsonObject.b("FileName").b();
            }
            int receivedChunkIndex;
            String id = "";

            if (jsonObject.a("RequestID")) {
                id = jsonObject.b("RequestID").b();
            }

            if (jsonObject.a("ChunkID")) {
                receivedChunkIndex = jsonObject.b("ChunkID").e();
                return new UploadChunkResult(receivedChunkIndex, fileName, id);
            }
        } else {
            Logger.error("upload failed %d", postResp.b());
        }

        return null;
    }

    private void notifyUploadFailed() {
        sessionBus.events().fileUploaded.with(null).send();
    }

    private void notifyFileUploaded(String fileName) {
        String url = "http://media.files.example/download/" + fileName;
        mediaStore.saveUrl(url);
        sessionBus.events().fileUploaded.with("http://media.files.example/download/" + fileName).send();
    }

    private void notifyProgress(int progress) {
        sessionBus.events().uploadProgress.with(progress).send();
    }

    private static class UploadChunkResult {
        final int chunkIndex;
        final String fileName;
        final String requestId;

        public UploadChunkResult(int chunkID, String fileName, String requestID) {
            this.chunkIndex = chunkID;
            this.fileName = fileName;
            this.requestId = requestID;
        }

        @Override
        public String toString() {
            return String.format(Locale.ENGLISH, "chuck %d file name %s request %s",
                    chunkIndex, fileName, requestId);
        }
    }
}
