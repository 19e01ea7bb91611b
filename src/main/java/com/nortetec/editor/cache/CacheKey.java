/*
 * Glide cache key built from a string id and another Key acting as its signature. Two keys match
 * only when both parts are equal, and the disk key digests the id's UTF-8 bytes followed by the
 * signature's own contribution.
 */
package com.nortetec.editor.cache;

import com.bumptech.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class CacheKey implements Key {

    private final String cacheId;
    private final Key signature;

    /**
     * Both arguments must be non-null, since equals, hashCode and updateDiskCacheKey dereference
     * them.
     */
    public CacheKey(String cacheId, Key signature) {
        this.cacheId = cacheId;
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CacheKey cacheKey = (CacheKey) o;

        if (!cacheId.equals(cacheKey.cacheId) || !signature.equals(cacheKey.signature)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = cacheId.hashCode();
        result = 31 * result + signature.hashCode();
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        messageDigest.update(cacheId.getBytes("UTF-8"));
        signature.updateDiskCacheKey(messageDigest);
    }
}
