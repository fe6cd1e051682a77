// Stand-in for okhttputils (com.zhy:okhttputils), not served on Maven Central: a multipart POST
// carrying files.
package com.zhy.http.okhttp.builder;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private static final class FileInput {
        final String key;
        final String fileName;
        final File file;

        FileInput(String key, String fileName, File file) {
            this.key = key;
            this.fileName = fileName;
            this.file = file;
        }
    }

    private final List<FileInput> files = new ArrayList<>();

    /** Sends file as the form part key, named fileName. */
    public PostFormBuilder addFile(String key, String fileName, File file) {
        files.add(new FileInput(key, fileName, file));
        return this;
    }

    @Override
    protected Request buildRequest() {
        // This stub always builds a multipart body, even when no file was added; the library sends
        // a URL-encoded form when there are no files.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (FileInput input : files) {
            String type = URLConnection.guessContentTypeFromName(input.fileName);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            body.addFormDataPart(input.key, input.fileName, RequestBody.create(mediaType, input.file));
        }
        return requestBuilder().post(body.build()).build();
    }
}
