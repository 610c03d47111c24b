package com.elvalia.app.bean;

/**
 * A local file queued for upload to the cloud storage: its path, the key to store it under and
 * the bucket.
 */
public class QiNiuYunFile {
    private String filePath;
    private String fileName;
    private String bucket;
    /**
     * Upload token of the file; callers pass "" and fetch the token per upload.
     */
    private String token;

    public QiNiuYunFile(String filePath, String fileName, String bucket, String token) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.bucket = bucket;
        this.token = token;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getBucket() {
        return bucket;
    }
}
