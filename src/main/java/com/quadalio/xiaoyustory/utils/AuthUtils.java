/*
 * Builds the user authentication token and the request signature. buildAuthToken gathers the
 * device's IP, MAC and a derived box id, and joins them with a random number, token, user id and a
 * reserved marker into one string. It encrypts that string with a Triple DES key taken from the
 * transfer password. The nested TripleDesCipher turns a password string into key bytes and
 * hex-encodes cipher output. Most of its methods catch and print exceptions, so encrypt and
 * decrypt return an empty string on failure instead of throwing.
 */
package com.quadalio.xiaoyustory.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.mimelor.basetoolslibrary.utils.NetworkUtils;

import java.lang.reflect.Field;
import java.security.Key;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AuthUtils {
    private static final String tag = AuthParams.class.getSimpleName();
    /**
     * Holds the seven plaintext fields; buildAuthToken fills it and reads the fields back in a
     * fixed order.
     */
    private static class AuthParams {
        private String random;
        private String encryToken;
        private String userId;
        private String stbId;
        private String ip;
        private String mac;
        private String reserved;

        public String getRandom() {
            return random;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public String getEncryToken() {
            return encryToken;
        }

        public void setEncryToken(String encryToken) {
            this.encryToken = encryToken;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getStbId() {
            return stbId;
        }

        public void setStbId(String stbId) {
            this.stbId = stbId;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getReserved() {
            return reserved;
        }

        public void setReserved(String reserved) {
            this.reserved = reserved;
        }

        @Override
        public String toString() {
            return "random=" + this.random + ", encryToken"
                    + this.encryToken + ", userId=" + this.userId + ", stbId=" + this.stbId + ", ip="
                    + this.ip + ", mac=" + this.mac + ", resevered=" + this.reserved;
        }
    }

    /**
     * 用户认证加密
     * 明文组成 random$encryToken$userId$stbId$ip$mac$Resered
     *            三重DES加密
     *            密钥:s_transferpwd取后48位，不足时后面补0
     */
    public static String buildAuthToken(Context context, String userId, String transferPwd, String encryToken) {
        // ip地址
        String ip = NetworkUtils.getIPAddress(true);
        // mac地址
        String mac = NetworkUtils.getEthernetMacAddress(context);
        // Ethernet MAC first, then Wi-Fi; if both are empty, a fixed all-zero address keeps the
        // field present.
        mac = TextUtils.isEmpty(mac) ? NetworkUtils.getWifiMacAddress(context) : mac;
        if (TextUtils.isEmpty(mac)) {
            mac = "00:00:00:00:00:00";
        }
        // 机顶盒id
        String stbId = deviceId();

        Log.e(tag, "ipAddr: " + ip + " macAddr: " + mac + " stbId: " + stbId);
        String secretKey = transferPwd;
        // Only the last 48 characters of a longer password are kept. A shorter password passes
        // through unchanged. A null one leaves setKeyFromString with no key, so encrypt returns an
        // empty string.
        if (transferPwd != null && transferPwd.length() > 48) {
            secretKey = transferPwd.substring(transferPwd.length() - 48, transferPwd.length());
        }
        TripleDesCipher tdc = new TripleDesCipher();
        tdc.setKeyFromString(secretKey);
        AuthParams authInfo = new AuthParams();
        authInfo.setEncryToken(encryToken);
        authInfo.setIp(ip);
        // Lowercased, so AA:BB:CC:DD:EE:FF becomes aa:bb:cc:dd:ee:ff.
        authInfo.setMac(mac.toLowerCase());
        authInfo.setRandom(randomNumber());
        authInfo.setReserved("SV");
        authInfo.setStbId(stbId);
        authInfo.setUserId(userId);
        // A null field appears as the literal text null in the joined string.
        return tdc.encrypt(authInfo.getRandom() + "$" + authInfo.getEncryToken() + "$" + authInfo.getUserId() + "$"
                + authInfo.getStbId() + "$" + authInfo.getIp() + "$" + authInfo.getMac() + "$" + authInfo.getReserved());
    }

    /**
     * 签名构建
     *  sign = 摘要(key3 + 摘要(mystic))
     */
    public static String buildSignature(String mystic, String key3) {
        // The digest is applied twice, and key3 is prefixed to the first digest's text, not to
        // mystic.
        String md5Mystic = EncryptUtils.digest(mystic);
        md5Mystic =  key3 + md5Mystic;
        String sign   = EncryptUtils.digest(md5Mystic);
        return sign;
    }

    /**
     * 100000至99999999的整型
     * @return 100000至99999999的整型字符串
     */
    public static String randomNumber() {
        // nextInt gives 0..99999998. The modulo folds 99900000 and above into 0..99998, so adding
        // 100000 yields 100000..99999999; e.g. 99950000 becomes 50000 + 100000 = 150000.
        return String.valueOf(new Random().nextInt(99999999) % 99900000 + 100000);
    }

    public static String deviceId() {
        // After the fixed prefix, each Build field adds one digit, its length mod 10; e.g. a BRAND
        // of length 7 adds 7 and a MODEL of length 12 adds 2.
        String androidId = "35" +
                Build.BOARD.length()%10 +
                Build.BRAND.length()%10 +
                Build.CPU_ABI.length()%10 +
                Build.DEVICE.length()%10 +
                Build.DISPLAY.length()%10 +
                Build.HOST.length()%10 +
                Build.ID.length()%10 +
                Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 +
                Build.PRODUCT.length()%10 +
                Build.TAGS.length()%10 +
                Build.TYPE.length()%10 +
                Build.USER.length()%10;
        String serialCode;
        try {
            Class<?> clzz = Build.class;
            //public static String SERIAL
            Field field = clzz.getField("SERIAL");
            // If SERIAL cannot be read, or holds null so toString throws, the catch branch runs
            // instead.
            serialCode = field.get(null).toString();
            // The two String hash codes, sign-extended to long, form the UUID's high and low
            // halves, so the same Build values and serial always give the same id.
            UUID uuid = new UUID(androidId.hashCode(), serialCode.hashCode());
            return uuid.toString();
        } catch (Exception e) {
            // The fallback serial includes a fresh random number, so this path returns a different
            // id on each call.
            serialCode = "serial" + randomNumber();
            UUID uuid = new UUID(androidId.hashCode(), serialCode.hashCode());
            return uuid.toString();
        }
    }
    /**
     * 三重Des加密算法
     *
     */
    public static class TripleDesCipher {
        private static final String ALGORITHM = "DESede";
        private Key key;

        public void setKeyFromString(String keyStr) {
            try {
                StringBuffer sb = new StringBuffer(keyStr);
                // A key longer than 24 characters is read as hex, padded with 0 to 48 digits, and
                // decoded to 24 bytes. A shorter key is padded with 0 to 24 characters and used as
                // raw bytes. E.g. a 30-character key gets 18 zeros, and a 10-character key gets
                // 14.
                if (sb.length() > 24) {
                    while (sb.length() < 48) {
                        sb.append("0");
                    }
                } else {
                    while (sb.length() < 24) {
                        sb.append("0");
                    }
                }

                //三重des密钥为24位，即48个字符
                if (sb.length() <=24) {
                    key = new SecretKeySpec(sb.toString().getBytes(), ALGORITHM);
                } else {
                    key = new SecretKeySpec(hexToBytes(sb.toString()), ALGORITHM);
                }
            } catch (Exception e) {
                // A failure here, such as a null keyStr, is only printed, and the key keeps its
                // previous value.
                e.printStackTrace();
            }
        }

        public String encrypt(String value) {
            String encryString = "";
            try {
                byte[] data = null;
                String srcString = value;
                // The plaintext is encoded with the platform default charset, and decrypt decodes
                // with the same default.
                data = srcString.getBytes();
                byte[] encryData = encryptBytes(data);

                // If encryptBytes failed it returned null, so bytesToHex throws and the catch
                // leaves the empty result.
                encryString = bytesToHex(encryData);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            return encryString;
        }

        public String decrypt(String value) {
            String decryString = "";
            try {
                byte[] encryData = hexToBytes(value);
                byte[] decryData = decryptBytes(encryData);
                decryString = new String(decryData);
            }
            catch (Exception e) {

                e.printStackTrace();
            }

            return decryString;
        }

        private byte[] encryptBytes(byte[] data) {
            byte[] encryData = null;
            try {
                // DESede with no mode or padding named uses the provider's defaults, and
                // decryptBytes resolves the same transformation to reverse it.
                Cipher cipher = Cipher.getInstance(ALGORITHM);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                encryData = cipher.doFinal(data);
            }
            catch (Exception e) {

                e.printStackTrace();
            }

            return encryData;
        }

        private byte[] decryptBytes(byte[] data) {
            byte[] decryData = null;
            try {
                Cipher cipher = Cipher.getInstance(ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE, key);
                decryData = cipher.doFinal(data);
            }
            catch (Exception e) {

                e.printStackTrace();
            }

            return decryData;
        }

        public byte[] hexToBytes(String hexString) {
            // Null or blank input gives an empty array. Otherwise each pair of characters becomes
            // one byte, e.g. 0aff gives 0x0a and -1. Odd lengths and non-hex characters throw to
            // the caller.
            if (hexString == null || hexString.trim().equals("")) {
                return new byte[0];
            }

            byte[] bArray = hexString.getBytes();
            int iLen = bArray.length;
            byte[] bs = new byte[iLen / 2];

            for (int index = 0; index < iLen; index += 2) {
                String temp = new String(bArray, index, 2);
                int ivalue = Integer.parseInt(temp, 16);
                bs[index / 2] = (byte) ivalue;
            }

            return bs;
        }

        public String bytesToHex(byte[] bArray) throws Exception {
            int iLen = bArray.length;
            StringBuffer sb = new StringBuffer(iLen * 2);
            for (int index = 0; index < iLen; index++) {
                int intTmp = bArray[index];
                // Signed bytes are shifted into 0..255, and values below 16 get a leading zero,
                // giving two lowercase hex characters per byte: -1 becomes 255, written ff, and 10
                // becomes 0a.
                while (intTmp < 0) {
                    intTmp = intTmp + 256;
                }

                if (intTmp < 16) {
                    sb.append("0");
                }

                sb.append(Integer.toString(intTmp, 16));
            }

            return sb.toString();
        }

        public Key getKey() {
            return this.key;
        }

        public void setKey(Key key) {
            this.key = key;
        }
    }
}
