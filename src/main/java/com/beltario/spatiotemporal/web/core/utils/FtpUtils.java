/*
 * Uploads a stream to an FTP server through a commons-net FTPClient that the constructor connects
 * and logs in. uploadFile switches to binary passive mode, checks the target path with existFile,
 * builds any missing levels with createDirecroty, enters the directory and stores the file. It
 * then logs out and disconnects in all cases, so each instance carries out a single upload.
 * Constructor failures are only logged, so later calls on the instance work with a client that is
 * not connected.
 */
package com.beltario.spatiotemporal.web.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FtpUtils {
    
    private static final Logger log = LoggerFactory.getLogger(FtpUtils.class);  
    
    /**
     * 
     * 获得FTPClient对象
     *
     */
    private FTPClient ftpClient = null;
    
    /**
     * 初始化FTPClient连接远程服务器
     */
    public FtpUtils(String hostName, int port, String userName, String password) {
        // 实例化FTP客户端
        ftpClient = new FTPClient();
        // Connection errors are only logged and the constructor still returns. A failed login or
        // a negative reply code is logged and the client is disconnected.
        try {
            // 连接FTP服务器, 设置IP及端口
            ftpClient.connect(hostName, port);
            // 设置用户名和登录密码
            boolean loggedIn = ftpClient.login(userName, password);
            // 获取响应状态码
            int replyCode = ftpClient.getReplyCode();
            // Login counts as failed when either login returns false or the last reply code is not
            // a 2xx completion.
            if (!loggedIn || !FTPReply.isPositiveCompletion(replyCode)) {
                log.error("登录FTP服务器失败, 响应码 : {}", replyCode);
                ftpClient.disconnect();
            } else {
                log.info("登录FTP服务器 成功!");
            }
        } catch (MalformedURLException e) {
            // URL请求协议、格式或者路径错误异常
            log.error("URL协议、格式或者路径错误 : {}", e);
        } catch (IOException ioe) {
            // 连接FTP服务器异常,可能连接超时
            log.error("连接FTP服务器异常 : {}", ioe);
        }
    }
    
    /**
     * 上传文件到FTP服务器
     * @param pathname      服务器上指定的存放路径
     * @param fileName      服务器上指定的FTP文件名(文件名)
     * @return  true - 上传成功; false - 上传失败
     */
    public boolean uploadFile(String pathname, String fileName, InputStream inputStream) {
        // Stays false unless storeFile reports success; any exception is logged and also leaves it
        // false.
        boolean flag = false;
        try {
            long startTime = System.currentTimeMillis();
            // 设置存储为二进制文件
            ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
            // Passive mode makes the client open the data connection, which is needed before the
            // listing and store calls below.
            ftpClient.enterLocalPassiveMode();
            // 如果路径不存在就生成路径
            if (!existFile(pathname)) {
                createDirecroty(pathname);
            }
            // 切换服务器指定目录
            if (!ftpClient.changeWorkingDirectory(pathname)) {
                // Thrown so that the catch below logs it and the method returns false.
                throw new IOException("切换目录失败: " + pathname);
            }
            long endTime = System.currentTimeMillis();
            log.info("初始化连接ftp耗时={}", (endTime - startTime) +"ms");
            // 开始上传
            boolean uploadFlag = ftpClient.storeFile(fileName, inputStream);
            long endTime1 = System.currentTimeMillis();
            log.info("将图片上传ftp耗时={}", (endTime1 - endTime)+"ms");
            // The stream is closed here on success and closed again in finally on every path.
            inputStream.close();
            // 退出登录FTP服务器
            ftpClient.logout();
            long endTime2 = System.currentTimeMillis();
            log.info("退出ftp耗时={}", (endTime2 - endTime1)+"ms");
            // 设置返回值
            flag = uploadFlag;
        } catch (Exception e) {
            log.error("上传文件至FTP服务器异常 : {}", e);
        } finally {
            // Disconnects after success or failure, so another upload needs a new instance.
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (IOException e) {
                    log.error("断开与FTP服务器连接异常 : {}", e);
                }
            }

            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    log.error("关闭文件流异常 : {}", e);
                }
            }
        }
        return flag;

    }
    
    
    /**
     * 切换FTP服务器指定工作目录
     * @param directory     FTP服务器上设定的目录
     * @return              true - 切换成功; false - 切换失败
     */
    public boolean changeWorkingDirectory(String directory) {
        // Failure is returned as false; an IOException is logged and also gives false.
        boolean flag = false;
        try {
            flag = ftpClient.changeWorkingDirectory(directory);
            if (flag) {
                log.info("进入文件夹{}成功！", directory);
            } else {
                log.info("进入文件夹 {} 失败！开始创建文件夹", directory);
            }
        } catch (IOException ioe) {
            log.error("改变目录路径异常: {}", ioe);
        }
        return flag;
    }

    /***
     * 逐级创建远程服务器目录
     * @param remote 远程服务器文件绝对路径
     * @return 目录创建是否成功
     * @throws IOException
     */
    public boolean createDirecroty(String remote) throws IOException {
        // 在路径末尾补上"/"
        String directory = remote + "/";
        // A trailing "/" is added so every level, including the last, ends with a slash. An empty
        // remote becomes "/" and nothing is created, and the levels are only built when the full
        // path cannot be entered.
        if (!directory.equalsIgnoreCase("/") && !changeWorkingDirectory(directory)) {
            // 如果远程目录不存在，则逐级创建远程服务器目录
            int start = 0;
            int end = 0;
            // A leading "/" is skipped. For "/a/b" the directory is "/a/b/", so the first level is
            // "a" (start 1, end 2).
            if (directory.startsWith("/")) {
                start = 1;
            }
            end = directory.indexOf("/", start);
            String path = "";
            do {
                // Builds a string whose characters are the GBK bytes of the name, so a control
                // connection sending ISO-8859-1 puts those raw GBK bytes on the wire.
                String subDirectory = new String(remote.substring(start, end).getBytes("GBK"), "iso-8859-1");
                path = path + "/" + subDirectory;
                if (!existFile(path)) {
                    // The directory is made relative to the current one and then entered, so each
                    // level is created inside the previous level.
                    if (makeDirectory(subDirectory)) {
                        changeWorkingDirectory(subDirectory);
                    } else {
                        // A failed mkdir is logged; the method returns false unless the directory can still be entered.
                        log.info("创建目录[{}]失败", subDirectory);
                        if (!changeWorkingDirectory(subDirectory)) {
                            return false;
                        }
                    }
                } else {
                    changeWorkingDirectory(subDirectory);
                }

                // Continuing "/a/b/": the next level is "b" (start 3, end 4), then start 5 finds
                // no more "/" and end becomes -1.
                start = end + 1;
                end = directory.indexOf("/", start);
                // 检查所有目录是否创建完毕
            } while (end > start);
        }
        // True covers both cases: the path already existed, or every level was created or entered.
        return true;
    }

    /**
     * 判断ftp服务器文件是否存在
     *
     * @param path 文件路径
     * @return
     * @throws IOException
     */
    public boolean existFile(String path) throws IOException {
        boolean flag = false;
        // For a directory this lists its contents, so an existing empty directory counts as
        // absent; uploadFile then calls createDirecroty, which simply enters it.
        FTPFile[] ftpFileArr = ftpClient.listFiles(path);
        if (ftpFileArr.length > 0) {
            flag = true;
        }
        return flag;
    }

    /**
     * 服务器上创建一个文件夹
     * @param dir 文件夹名称
     */
    public boolean makeDirectory(String dir) {
        boolean flag = true;
        try {
            // A false reply from the server and an exception both come back as false.
            flag = ftpClient.makeDirectory(dir);
        } catch (Exception e) {
            log.error("创建FTP目录异常:{}" + e);
            flag = false;
        }
        return flag;
    }

}
