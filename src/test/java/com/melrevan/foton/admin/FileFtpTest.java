/*
 * Checks the file endpoints over FTP: each file is uploaded as multipart, its stored bytes are
 * read back, and then it is deleted. The class-level property builds uploadservice.fileserver as
 * an ftp URL that carries the login from the FTP settings. read can then open fileserver + path
 * with java.net.URL. The upload answer's data.url is the path used for both reading and deleting.
 * FileMinioTest reruns the same test with other properties.
 */
package com.melrevan.foton.admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.beltario.spatiotemporal.web.core.constants.enums.ReturnEnum;

import com.alibaba.fastjson.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.util.LinkedMultiValueMap;

/**
 * FileController over FTP (the local pyftpdlib server): upload, the stored bytes, delete. The files
 * are read back under uploadservice.fileserver, here the FTP server with its login.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "uploadservice.fileserver="
        + "ftp://${uploadservice.ftp.username}:${uploadservice.ftp.password}@${uploadservice.ftp.host}:${uploadservice.ftp.port}${uploadservice.ftp.base-path}")
class FileFtpTest extends ApiTestSupport {

    @Value("${uploadservice.fileserver}")
    private String fileserver;

    /**
     * The headers are shared by upload and delete; the test method must set X-Token before either
     * is called.
     */
    private final HttpHeaders headers = new HttpHeaders();

    private JSONObject upload(String name, byte[] bytes) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no file name on its own, so getFilename is overridden. Without a
        // name the part would not go out as a file upload with a name.
        form.add("file", new ByteArrayResource(bytes) {
            @Override
            public String getFilename() {
                return name;
            }
        });
        // The upload goes through http directly so the multipart form and the token header travel
        // together; the answer is parsed from a String.
        return JSONObject.parseObject(http.postForObject("/api/v1/files/upload", new HttpEntity<>(form, headers), String.class));
    }

    private JSONObject delete(String path) {
        // The token is taken back from the shared headers. The path is appended to the query as it
        // is, without encoding.
        return call(HttpMethod.DELETE, "/api/v1/files/delete?filePath=" + path, null, headers.getFirst("X-Token"));
    }

    private byte[] read(String path) throws IOException {
        // The file is read straight from the file server, not through the program, so the check
        // covers the bytes actually stored.
        try (InputStream in = new URL(fileserver + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    void uploadReadAndDelete() throws IOException {
        headers.set("X-Token", adminToken());

        byte[] text = "a text file\n".getBytes(StandardCharsets.UTF_8);
        // The buffer holds every byte value from 0 to 255 once, so any change to binary data shows
        // up on comparison.
        byte[] binary = new byte[256];
        for (int i = 0; i < binary.length; i++) {
            binary[i] = (byte) i;
        }
        JSONObject textAnswer = upload("a.txt", text);
        assertThat(textAnswer.getString("code")).isEqualTo(ReturnEnum.SUCCESS.getCode());
        assertThat(textAnswer.getJSONObject("data").getString("name")).isEqualTo("a.txt");
        String textPath = textAnswer.getJSONObject("data").getString("url");
        String binaryPath = upload("b.bin", binary).getJSONObject("data").getString("url");
        // The stored path keeps the .txt extension and differs from the second upload's path.
        assertThat(textPath).endsWith(".txt").isNotEqualTo(binaryPath);
        assertThat(read(textPath)).isEqualTo(text);
        assertThat(read(binaryPath)).isEqualTo(binary);

        assertThat(delete(textPath).getBoolean("data")).isTrue();
        // Once deleted, the URL read throws FileNotFoundException, while the other file stays
        // readable.
        assertThatThrownBy(() -> read(textPath)).isInstanceOf(FileNotFoundException.class);
        assertThat(read(binaryPath)).isEqualTo(binary);
        // Deleting a path that is already gone answers false.
        assertThat(delete(textPath).getBoolean("data")).isFalse();
    }
}
