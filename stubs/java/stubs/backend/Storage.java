/*
 * Stand-in for the two AWS services that the app's S3Module reaches at config_aws_endpoint (this
 * machine), served by Backend on its port. S3, path style, keeps the bytes put under each key of
 * each bucket and serves them back. Cognito identity is a sign-in service and is not rebuilt: each
 * GetId gets a new identity and each GetCredentialsForIdentity a new key pair, which S3 then asks
 * for. Written from the app's callers (TransferUtility's PutObject, the caching credentials
 * provider), not from the services.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Storage {
    /** The payload hash of a body sent in signed chunks (aws-chunked). */
    private static final String CHUNKED = "STREAMING-AWS4-HMAC-SHA256-PAYLOAD";

    private final Map<String, byte[]> objects = new HashMap<>();    // "bucket/key" -> bytes
    private final Map<String, String> types = new HashMap<>();      // "bucket/key" -> content type
    private final Set<String> identities = new HashSet<>();
    private final Set<String> accessKeys = new HashSet<>();

    /** Cognito identity's JSON calls, named by the X-Amz-Target header. */
    JsonObject cognito(Backend.Req r) throws Backend.Failure {
        String call = r.header("X-Amz-Target").replaceAll(".*\\.", "");
        JsonObject answer = new JsonObject();
        if (call.equals("GetId")) {
            if (r.param("IdentityPoolId").isEmpty()) throw new Backend.Failure(400, "IdentityPoolId", "is required");
            String id = "local:" + UUID.randomUUID();
            identities.add(id);
            answer.addProperty("IdentityId", id);
        } else if (call.equals("GetCredentialsForIdentity")) {
            if (!identities.contains(r.param("IdentityId"))) throw new Backend.Failure(400, "IdentityId", "is not known");
            String key = "LOCAL" + UUID.randomUUID().toString().replace("-", "").substring(0, 15).toUpperCase();
            accessKeys.add(key);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", key);
            credentials.addProperty("SecretKey", UUID.randomUUID().toString());
            credentials.addProperty("SessionToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", Instant.now().getEpochSecond() + 3600);
            answer.addProperty("IdentityId", r.param("IdentityId"));
            answer.add("Credentials", credentials);
        } else {
            throw new Backend.Failure(400, "X-Amz-Target", "is not supported");
        }
        return answer;
    }

    /** PutObject: keeps the body and answers its MD5 as the ETag, which the client checks. */
    byte[] put(Backend.Req r) throws Backend.Failure {
        String accessKey = r.header("Authorization").replaceAll(".*Credential=([^/]*)/.*", "$1");
        // Only the access key in the Credential field is checked. Unlike S3, the request
        // signature, the session token and the credentials' expiry are never verified.
        if (!accessKeys.contains(accessKey)) throw new Backend.Failure(403, "Authorization", "is not a key that Cognito gave");
        // Each chunk's signature is skipped unread, where S3 checks every one.
        byte[] bytes = CHUNKED.equals(r.header("x-amz-content-sha256")) ? unchunk(r.body) : r.body;
        String name = r.path("bucket") + "/uploads/" + r.path("key");
        objects.put(name, bytes);
        types.put(name, r.header("Content-Type"));
        r.exchange.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
        return new byte[0];
    }

    /** GetObject. */
    byte[] get(Backend.Req r) throws Backend.Failure {
        byte[] bytes = objects.get(r.path("bucket") + "/uploads/" + r.path("key"));
        if (bytes == null) throw new Backend.Failure(404, "key", "NoSuchKey");
        return bytes;
    }

    /** "bucket/uploads/key" of the object kept under the key, or null. */
    String find(String key) {
        for (String name : objects.keySet()) {
            if (name.endsWith("/" + key)) return name;
        }
        return null;
    }

    /** The "WxH" of the picture kept under the name; null for no name (an upload that S3 does not keep). */
    String dimensions(String name) {
        return name == null ? null : Backend.dimensions(objects.get(name));
    }

    String type(String name) {
        return types.getOrDefault(name, "");
    }

    /** Reads "size-in-hex;chunk-signature=...\r\n" + data + "\r\n" chunks, up to the empty one. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = at;
            while (body[lineEnd] != '\r') lineEnd++;
            String head = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.replaceAll(";.*", ""), 16);
            if (size == 0) break;
            out.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
