/*
 * Uploads the file behind a content URI to a media service and reports progress and the outcome
 * through NetworkEvents. A run first makes sure an upload token exists, reads the file once for
 * its size and again for its MD5, then posts a metadata form. The server either says it already
 * has the file and gives its name, or returns a RequestID. In that case the file is sent in 16 KB
 * chunks whose replies echo that id and their index. The final file name becomes a download URL
 * stored in mediaStore; every failure posts null to uploadCoverPhotoEvent instead.
 */
package com.ixtefen.android.talktalk.job;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.common.log.Logger;
import com.ixtefen.eventbus.NetworkEvents;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;
import com.ixtefen.android.talktalk.plugin.d.b.channel.TokenJob;
import com.ixtefen.android.talktalk.protocol.RequestToken;
import com.ixtefen.android.talktalk.util.HashUtil;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadFileJob extends BaseJob {
    /**
     * Content type for every chunk part, whatever the file's real type.
     */
    private static final MediaType imageMimeType = MediaType.parse("image/jpg");

    /** Where files go; a setting so that a test can point it at a loopback server. */
    public static String uploadEndpoint = "https://media.files.example/upload";

    private Uri fileUri;

    /**
     * Set in runJob before any chunk is sent; uploadChunk reads it, so it must not run first.
     */
    private HttpUrl uploadUrl;
    private String uploadToken;
    /**
     * Byte count from countBytes; as an int it is exact only below 2^31 bytes.
     */
    private int fileSize;
    private JsonParser gson2 = new JsonParser();

    public UploadFileJob(Uri file) {
        super(new Params(5));
        this.fileUri = file;
    }

    @Override
    protected RetryConstraint onError(Throwable cause, int runCount, int maxRunCount) {
        Logger.error(cause);
        // CANCEL means a thrown exception, such as a network or JSON parse error, ends the job
        // with no retry.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void runJob() throws IOException {
        uploadToken = loginState.getFileToken();

        // A new token is requested when none is stored or the stored one is no longer valid.
        if (TextUtils.isEmpty(uploadToken) || !loginState.isFileTokenValid()) {
            RequestToken request = new RequestToken(5);
            TokenJob job = new TokenJob(request);
            boolean granted = job.isGranted();
            if (!granted) {
                Logger.error("need upload token");
                notifyUploadFailed();
                return;
            }

            // Read back from loginState, so the granted token request must have stored it there.
            uploadToken = loginState.getFileToken();
            Logger.info("get new token " + uploadToken);
        } else {
            Logger.info("use old token " + uploadToken);
        }

        uploadUrl = HttpUrl.parse(uploadEndpoint);

        // Content streams cannot rewind, so the file is opened three times: for its size, for its
        // MD5 and for the chunks.
        InputStream inputStream = contentResolver.openInputStream(fileUri);
        if (inputStream == null) {
            Logger.error("file-upload cannot open the file for measurement");
            notifyUploadFailed();
            return;
        } else {
            fileSize = countBytes(inputStream);
            inputStream.close();
        }
        inputStream = contentResolver.openInputStream(fileUri);
        if (inputStream == null) {
            Logger.error("file-upload cannot open the file");
            notifyUploadFailed();
            return;
        }
        String md5 = HashUtil.md5(inputStream);

        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(fileUri));
        // Falls back to the text after the last dot of the URI. lastIndexOf gives -1 when there is
        // no dot, so i is 0; a trailing dot makes i equal the length. Both cases leave ext as it
        // was.
        if (TextUtils.isEmpty(ext)) {
            String uri = fileUri.toString();
            int i = uri.lastIndexOf('.') + 1;
            if (i > 0 && i < uri.length()) {
                ext = uri.substring(i);
            }
        }
        int type;
        // Null is mapped to "" because switching on a null String throws; e.g. ".../pic.PNG" gives
        // "png" and type 2, and anything unrecognized gives type 0.
        switch (ext == null ? "" : ext.toLowerCase(Locale.ENGLISH)) {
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

        // Ceiling division: 40000 bytes is 2 full 16384-byte chunks plus 7232 left over, so 3
        // chunks; an empty file gives 0.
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

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        for (Map.Entry<String, String> entry : baseParams.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }

        MultipartBody form = builder.build();
        Request postReq = new Request.Builder()
                .url(uploadUrl)
                .post(form)
                .build();

        Response postResp = v3httpClient.newCall(postReq).execute();
        String resultString = postResp.body().string();
        // Double quotes become single quotes; Gson's JsonParser reads leniently and still accepts
        // single-quoted strings.
        resultString = resultString.replaceAll("\"", "'");

        JsonObject jsonObject = gson2.parse(resultString).getAsJsonObject();
        String fileName = "";

        // An ErrorStr field fails the upload whatever else the reply holds.
        if (jsonObject.has("ErrorStr")) {
            String error = jsonObject.get("ErrorStr").getAsString();
            Logger.error(error);
            notifyUploadFailed();
            return;
        }
        boolean fileExist = false;
        if (jsonObject.has("FileExist")) {
            fileExist = jsonObject.get("FileExist").getAsBoolean();
        }
        if (jsonObject.has("FileName")) {
            fileName = jsonObject.get("FileName").getAsString();
        }
        String requestId = "";

        if (jsonObject.has("RequestID")) {
            requestId = jsonObject.get("RequestID").getAsString();
        }

        // When the server already has the file, no chunks are sent and its name is used directly.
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
            // Each read asks only for the bytes still missing from the current chunk, so short
            // reads add up until exactly chunkSize bytes are buffered; e.g. reads of 10000 and
            // 6384 make one chunk.
            while ((len = inputStream.read(buf, 0, left)) != -1) {
                bufferOutputStream.write(buf, 0, len);
                left -= len;

                // The chunk is not full yet, so keep reading, or leave the loop at end of stream
                // with the partial chunk still buffered.
                if (0 != left) {
                    continue;
                }

                //read a chunk ok.
                byte[] content = bufferOutputStream.toByteArray();
                result = uploadChunk(requestId, chunkIndex, content);
                // The reply must echo this request id and chunk index; anything else, including
                // null, stops the upload as failed.
                if (result != null && requestId.equals(result.requestId) && result.chunkIndex == chunkIndex) {
                    // Computed before the increment: with 3 chunks, the full chunks 0 and 1 report
                    // 0 and 33, and the last partial chunk reports nothing.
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
            // Holds the partial last chunk. When the size is an exact multiple of chunkSize it is
            // empty, and result stays the reply to the last full chunk.
            if (bufferOutputStream.size() > 0) {
                byte[] content = bufferOutputStream.toByteArray();
                Logger.debug("file-upload the last block %d", content.length);
                result = uploadChunk(requestId, chunkIndex, content);
            }
            bufferOutputStream.close();
            // Success needs a FileName in the final reply; an empty file sends no chunk, leaves
            // result null and fails here.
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

    /**
     * Posts one chunk with its request id and index. Returns null when the HTTP status is not
     * successful or the reply has no ChunkID; FileName and RequestID default to "" when absent.
     */
    private UploadChunkResult uploadChunk(String requestId, int chunkIndex, byte[] content) throws IOException {
        RequestBody part = RequestBody.create(imageMimeType, content);
        MultipartBody form = (new MultipartBody.Builder())
                .setType(MultipartBody.FORM)
                .addFormDataPart("requestID", requestId)
                .addFormDataPart("chunkID", String.valueOf(chunkIndex))
                .addFormDataPart("file", "abcdef", part)
                .build();

        Request postReq = new Request.Builder()
                .url(uploadUrl)
                .post(form)
                .build();

        Response postResp = v3httpClient.newCall(postReq).execute();
        if (postResp.isSuccessful()) {
            String resultString = postResp.body().string();
            resultString = resultString.replaceAll("\"", "'");

            JsonObject jsonObject = gson2.parse(resultString).getAsJsonObject();

            String fileName = "";
            if (jsonObject.has("FileName")) {
                fileName = jsonObject.get("FileName").getAsString();
            }
            int receivedChunkIndex;
            String id = "";

            if (jsonObject.has("RequestID")) {
                id = jsonObject.get("RequestID").getAsString();
            }

            if (jsonObject.has("ChunkID")) {
                receivedChunkIndex = jsonObject.get("ChunkID").getAsInt();
                return new UploadChunkResult(receivedChunkIndex, fileName, id);
            }
        } else {
            Logger.error("upload failed %d", postResp.code());
        }

        return null;
    }

    /**
     * Reads the stream to its end and sums the byte counts; the caller closes it.
     */
    private static int countBytes(InputStream in) throws IOException {
        byte[] buf = new byte[8192];
        int total = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            total += n;
        }
        return total;
    }

    /**
     * A null value is how listeners of uploadCoverPhotoEvent tell failure from success, which
     * carries the download URL.
     */
    private void notifyUploadFailed() {
        NetworkEvents.getInstance().uploadCoverPhotoEvent.setValue(null).execute();
    }

    private void notifyFileUploaded(String fileName) {
        String url = "http://media.files.example/download/" + fileName;
        // Stored before the event is posted, so listeners that read mediaStore see the new URL.
        mediaStore.setCoverPhotoUrl(url);
        NetworkEvents.getInstance().uploadCoverPhotoEvent.setValue("http://media.files.example/download/" + fileName).execute();
    }

    private void notifyProgress(int progress) {
        NetworkEvents.getInstance().uploadProgressEvent.setValue(progress).execute();
    }

    /**
     * What the server echoed for one chunk, compared by runJob against the id and index it sent.
     */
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
