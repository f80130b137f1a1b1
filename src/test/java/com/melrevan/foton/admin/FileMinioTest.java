package com.melrevan.foton.admin;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * The same job with uploadservice.type=minio against the local s3rver; files are read back under
 * its bucket URL.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {"uploadservice.type=minio",
        "uploadservice.fileserver=${uploadservice.minio.endpoint}/${uploadservice.minio.bucket}"})
class FileMinioTest extends FileFtpTest {
}
