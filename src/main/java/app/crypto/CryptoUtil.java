/*
 * Unrelated static helpers grouped in one class. parseSeiMessages walks a ge1 buffer record by
 * record and hands records with a matching header to readCaptionPackets, which copies a counted
 * run of bytes to every e0_2 output. readLittleEndianInt and writeLittleEndianInt convert between
 * bytes and unsigned 32-bit values for poly1305Mac, which computes a 16-byte tag with 26-bit limb
 * arithmetic. computePublicKey feeds the base point into x25519, which checks lengths, runs the
 * ladder through if_ arithmetic and checks the result before encoding it. The class also exposes
 * shared static singletons and attribute id arrays, and implements ti0 and wr by handing work to
 * ox and qj0.
 */
package app.crypto;

import com.torderex.virtualdjmixer.R;
import com.google.android.gms.internal.ads.e0_2;
import com.google.android.gms.internal.ads.ge1;
import com.google.android.gms.internal.ads.if_;
import com.google.android.gms.internal.ads.k62;
import com.google.android.gms.internal.ads.ox;
import com.google.android.gms.internal.ads.qj0;
import com.google.android.gms.internal.ads.ry0;
import com.google.android.gms.internal.ads.sy1;
import com.google.android.gms.internal.ads.t70;
import com.google.android.gms.internal.ads.ti0;
import com.google.android.gms.internal.ads.ur0;
import com.google.android.gms.internal.ads.v52;
import com.google.android.gms.internal.ads.wr;
import com.google.android.gms.internal.ads.y81;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONObject;

public final class CryptoUtil implements ti0, wr {
    public static float firstLevel = 100.0F;
    public static float secondLevel = 100.0F;
    public static float thirdLevel = 100.0F;
    public static float firstScale = 1.0F;
    public static float secondScale = 1.0F;
    public static final t70 ADS_CALLBACK = new t70(1);
    public static final CryptoUtil INSTANCE = new CryptoUtil();
    public static final ur0 ADS_HANDLER = new ur0();
    public static final CryptoUtil SECOND_INSTANCE = new CryptoUtil();
    public static final ry0 FIRST_ADS_ADAPTER = new ry0(0);
    public static final ry0 SECOND_ADS_ADAPTER = new ry0(1);
    public static final int[] cardViewAttrs;
    public static final int[] elevationAttrs;

    static {
        cardViewAttrs = new int[]{16843071, 16843072, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};
        elevationAttrs = new int[]{R.attr.elevation};
    }

    public CryptoUtil() {
    }

    /**
     * Wraps the JSON object in a new ox on every call; nothing is cached or reused between calls.
     */
    @Override
    public Object a(JSONObject object) {
        return new ox(object);
    }

    /**
     * The cast is unchecked, so an argument that is not a qj0 fails with ClassCastException before
     * o() runs.
     */
    @Override
    public void g(Object obj) {
        ((qj0) obj).o();
    }

    /**
     * Reads payload records one after another until data.c - data.b is 1 or less. Only type 4
     * payloads of at least 8 bytes with the expected header reach readCaptionPackets, and
     * data.e(nextPosition) then moves past the record whatever the inner read consumed. A size
     * that is unreadable or larger than data.c - data.b logs a message and jumps to data.c, which
     * ends the loop.
     */
    public static void parseSeiMessages(long timeUs, ge1 data, e0_2[] trackOutputs) {
        while (true) {
            int remaining = data.c - data.b;
            if (remaining > 1) {
                // Values from data.m() are summed while each equals 255, so the run 255, 255, 10
                // gives 520; if data.c - data.b reaches 0 first, -1 marks the field as unreadable.
                int payloadType = 0;
                while (true) {
                    if (data.c - data.b == 0) {
                        payloadType = -1;
                        break;
                    }
                    int value = data.m();
                    payloadType += value;
                    if (value != 255) {
                        break;
                    }
                }
                // Same coding as the type. When the type already ran out, this loop hits the empty
                // check at once and also yields -1, which sends the record to the malformed
                // branch.
                int payloadSize = 0;
                while (true) {
                    if (data.c - data.b == 0) {
                        payloadSize = -1;
                        break;
                    }
                    int value = data.m();
                    payloadSize += value;
                    if (value != 255) {
                        break;
                    }
                }
                // Computed before the size check, but only used when the size fits, since the
                // malformed branch replaces it with data.c.
                int nextPosition = data.b + payloadSize;
                if (payloadSize != -1 && payloadSize <= data.c - data.b) {
                    if (payloadType == 4 && payloadSize >= 8) {
                        int countryCode = data.m();
                        int providerCode = data.p();
                        // The extra field is read only for provider 49, while provider 47 instead
                        // skips one value through data.f(1), so the two headers are laid out
                        // differently before the shared check.
                        int userIdentifier = providerCode == 49 ? data.h() : 0;
                        int userDataTypeCode = data.m();
                        if (providerCode == 47) {
                            data.f(1);
                        }
                        // Reading every field before checking is harmless, because
                        // data.e(nextPosition) below resets the position whatever the outcome.
                        boolean valid = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                        if (providerCode == 49) {
                            valid &= userIdentifier == 1195456820;
                        }
                        if (valid) {
                            readCaptionPackets(timeUs, data, trackOutputs);
                        }
                    }
                } else {
                    y81.c("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                    nextPosition = data.c;
                }
                data.e(nextPosition);
            } else {
                return;
            }
        }
    }

    /**
     * Copies the same 3 * ccCount bytes, starting after the flags value and the value skipped by
     * data.f(1), into every output by resetting with data.e(sampleStart) before each b call.
     * ccCount is the low five bits of flags, so 0 to 31 units; flags 0x45 gives 5 units, or 15
     * bytes. Nothing is written when bit 64 of flags is clear.
     */
    public static void readCaptionPackets(long timeUs, ge1 data, e0_2[] trackOutputs) {
        int flags = data.m();
        if ((flags & 64) != 0) {
            int ccCount = flags & 31;
            data.f(1);
            int sampleStart = data.b;
            for (e0_2 output : trackOutputs) {
                int sampleLength = ccCount * 3;
                data.e(sampleStart);
                output.b(sampleLength, data);
                // When timeUs equals Long.MIN_VALUE + 1, the bytes still go to b but d is not
                // called for them.
                if (timeUs != -9223372036854775807L) {
                    output.d(timeUs, 1, sampleLength, 0, null);
                }
            }
        }
    }

    /**
     * Writes the low 32 bits of value into out[offset] to out[offset + 3], least significant byte
     * first, so 0x01020304 becomes 04 03 02 01. Higher bits are dropped, and out must have room
     * for four bytes at offset.
     */
    public static void writeLittleEndianInt(byte[] out, long value, int offset) {
        for (int index = 0; index < 4; index++) {
            out[offset + index] = (byte) (int) (0xffL & value);
            value >>= 8;
        }
    }

    /**
     * The int built from four bytes turns negative when the top byte is 0x80 or more; the final
     * mask undoes the sign extension, so the result is always between 0 and 2^32 - 1.
     */
    public static long readLittleEndianInt(int offset, byte[] input) {
        return (((input[offset + 3] & 255) << 24) | (input[offset] & 255) | ((input[offset + 1] & 255) << 8) | ((input[offset + 2] & 255) << 16)) & 4294967295L;
    }

    // Poly1305 MAC over data with a 32-byte one-time key, using 26-bit limbs.
    public static byte[] poly1305Mac(byte[] key, byte[] data) {
        // The 26-bit limbs of r start at key bits 0, 26, 52, 78 and 104, so each read moves 3
        // bytes and shifts 2 more bits (3 * 8 + 2 = 26). The extra masks clear the bits of r that
        // Poly1305 requires to be zero. The key needs at least 32 bytes, since bytes 16 to 31 are
        // read at the end.
        long r0 = readLittleEndianInt(0, key) >> 0 & 0x3ffffffL;
        long r1 = readLittleEndianInt(3, key) >> 2 & 0x3ffffffL & 0x3ffff03L;
        long r2 = readLittleEndianInt(6, key) >> 4 & 0x3ffffffL & 0x3ffc0ffL;
        long r3 = readLittleEndianInt(9, key) >> 6 & 0x3ffffffL & 0x3f03fffL;
        long r4 = readLittleEndianInt(12, key) >> 8 & 0x3ffffffL & 0xfffffL;
        // One 16-byte chunk plus the appended 1 byte, so the top limb can carry bit 128 for a full
        // chunk.
        byte[] block = new byte[17];
        long h1 = 0L;
        int offset = 0;
        long h2 = 0L;
        long h3 = 0L;
        long h4 = 0L;
        long h0 = 0L;
        while (true) {
            int length = data.length;
            if (offset >= length) {
                break;
            }
            // After up to 16 bytes are copied, a 1 is placed right after them. A 5-byte tail
            // becomes 5 data bytes, then 1, then zeros through index 16, and the fill also clears
            // bytes left from the previous chunk. For a full chunk, block[16] is 1 and becomes bit
            // 24 of limb 4, which is bit 128.
            int count = Math.min(16, length - offset);
            System.arraycopy(data, offset, block, 0, count);
            block[count] = 1;
            if (count != 16) {
                count++;
                Arrays.fill(block, count, 17, (byte) 0);
            }
            // Multiplying r limbs by 5 folds products above 2^130 back down, because 2^130 is
            // congruent to 5 modulo p = 2^130 - 5.
            long s4 = r4 * 5L;
            long s3 = r3 * 5L;
            long s2 = r2 * 5L;
            long s1 = r1 * 5L;
            long a0 = h0 + (readLittleEndianInt(0, block) >> 0 & 0x3ffffffL);
            long a1 = h1 + (readLittleEndianInt(3, block) >> 2 & 0x3ffffffL);
            long a2 = h2 + (readLittleEndianInt(6, block) >> 4 & 0x3ffffffL);
            long a3 = h3 + (readLittleEndianInt(9, block) >> 6 & 0x3ffffffL);
            long a4 = h4 + (readLittleEndianInt(12, block) >> 8 & 0x3ffffffL | block[16] << 24);
            // Schoolbook product of (h + block) and r in five limbs, carrying the bits above 26
            // from each d into the next. The carry out of d4 is multiplied by 5 and added back to
            // limb 0, and h1 may keep a small excess until the final carry pass.
            long d0 = s1 * a4 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)));
            long d1 = s2 * a4 + (a3 * s3 + (a2 * s4 + (a0 * r1 + a1 * r0))) + (d0 >> 26);
            long d2 = s3 * a4 + (a3 * s4 + (a0 * r2 + a1 * r1 + a2 * r0)) + (d1 >> 26);
            long d3 = a4 * s4 + (a0 * r3 + a1 * r2 + a2 * r1 + a3 * r0) + (d2 >> 26);
            long d4 = a0 * r4 + a1 * r3 + a2 * r2 + a3 * r1 + a4 * r0 + (d3 >> 26);
            long carry = (d4 >> 26) * 5L + (d0 & 0x3ffffffL);
            h1 = (d1 & 0x3ffffffL) + (carry >> 26);
            offset += 16;
            h2 = d2 & 0x3ffffffL;
            h3 = d3 & 0x3ffffffL;
            h4 = d4 & 0x3ffffffL;
            h0 = carry & 0x3ffffffL;
        }
        // Full carry pass, again wrapping the top carry times 5 into limb 0. An empty data array
        // skips the loop and leaves h at zero, so the tag is just key bytes 16 to 31.
        long c2 = h2 + (h1 >> 26);
        long f2 = c2 & 0x3ffffffL;
        long c3 = h3 + (c2 >> 26);
        long f3 = c3 & 0x3ffffffL;
        long c4 = h4 + (c3 >> 26);
        long f4 = c4 & 0x3ffffffL;
        long c0 = (c4 >> 26) * 5L + h0;
        long f0 = c0 & 0x3ffffffL;
        // g = h + 5 - 2^130, where -67108864 is -2^26 applied to limb 4 (bit 104 + 26 = bit 130);
        // g4 is negative exactly when h is below p.
        long g0 = f0 + 5L;
        long f1 = (h1 & 0x3ffffffL) + (c0 >> 26);
        long g1 = f1 + (g0 >> 26);
        long g2 = (g1 >> 26) + f2;
        long g3 = f3 + (g2 >> 26);
        long g4 = f4 + (g3 >> 26) + -67108864L;
        // All ones when h < p (keep h), all zeros otherwise (take h - p).
        long selectH = g4 >> 63;
        long selectG = ~selectH;
        long m1 = f1 & selectH | g1 & 0x3ffffffL & selectG;
        long m2 = f2 & selectH | g2 & 0x3ffffffL & selectG;
        long m3 = f3 & selectH | g3 & 0x3ffffffL & selectG;
        // Repacks the chosen 130-bit value into four 32-bit words (limb0 | limb1 << 26, and so on)
        // and adds the matching little-endian words from key bytes 16 to 31.
        long word0 = readLittleEndianInt(16, key) + ((f0 & selectH | g0 & 0x3ffffffL & selectG | m1 << 26) & 0xffffffffL);
        long word1 = readLittleEndianInt(20, key) + ((m1 >> 6 | m2 << 20) & 0xffffffffL);
        long word2 = readLittleEndianInt(24, key) + ((m2 >> 12 | m3 << 14) & 0xffffffffL);
        long word3 = readLittleEndianInt(28, key) + ((m3 >> 18 | (f4 & selectH | g4 & selectG) << 8) & 0xffffffffL);
        byte[] mac = new byte[16];
        // Carries between words are added in as each word is written; the carry out of the last
        // word is dropped, so the tag is the sum modulo 2^128.
        writeLittleEndianInt(mac, word0 & 0xffffffffL, 0);
        long sum1 = word1 + (word0 >> 32);
        writeLittleEndianInt(mac, sum1 & 0xffffffffL, 4);
        long sum2 = word2 + (sum1 >> 32);
        writeLittleEndianInt(mac, sum2 & 0xffffffffL, 8);
        writeLittleEndianInt(mac, word3 + (sum2 >> 32) & 0xffffffffL, 12);
        return mac;
    }

    public static byte[] generatePrivateKey() {
        byte[] key = k62.a(32);
        key[0] = (byte) (key[0] | 7);
        key[31] = (byte) (key[31] & 63);
        key[31] = (byte) (key[31] | 128);
        return key;
    }

    public static byte[] computePublicKey(byte[] privateKey) throws InvalidKeyException {
        if (privateKey.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        // Little-endian encoding of u = 9, the X25519 base point, so the result is the public key
        // for privateKey.
        byte[] basePoint = new byte[32];
        basePoint[0] = 9;
        return x25519(privateKey, basePoint);
    }

    // X25519 scalar multiplication (Montgomery ladder), checked against the curve equation.
    public static byte[] x25519(byte[] privateKey, byte[] publicKey) throws InvalidKeyException {
        if (privateKey.length != 32) {
            throw new InvalidKeyException("Private key must have 32 bytes.");
        }
        long[] result = new long[11];
        // Works on copies, leaving the caller's arrays untouched. The scalar has its low three
        // bits cleared, bit 255 cleared and bit 254 set.
        byte[] scalar = Arrays.copyOf(privateKey, 32);
        int bitIndex = 0;
        scalar[0] = (byte) (scalar[0] & 248);
        scalar[31] = (byte) (scalar[31] & Byte.MAX_VALUE);
        scalar[31] = (byte) (scalar[31] | 64);
        // The private key length is checked first, so when both lengths are wrong the message
        // names the private key.
        if (publicKey.length != 32) {
            throw new InvalidKeyException("Public key length is not 32-byte");
        }
        byte[] point = Arrays.copyOf(publicKey, 32);
        // The point's top bit is ignored, and the masked value is compared with each of the seven
        // arrays in v52.a; a match throws InvalidKeyException carrying sy1.b of that array.
        point[31] = (byte) (point[31] & Byte.MAX_VALUE);
        for (int index = 0; index < 7; index++) {
            byte[][] bannedKeys = v52.a;
            if (MessageDigest.isEqual(bannedKeys[index], point)) {
                throw new InvalidKeyException("Banned public key: ".concat(sy1.b(bannedKeys[index])));
            }
        }
        long[] pointX = new long[10];
        // Each of the ten limbs is a little-endian 32-bit window starting at byte if_.r[limb],
        // shifted right by if_.s[limb] and masked by if_.t, with even and odd limbs sharing one
        // mask each.
        for (int limb = 0; limb < 10; limb++) {
            int start = if_.r[limb];
            int low = point[start] & 0xff;
            pointX[limb] = (((long) (point[start + 1] & 0xff) << 8 | low | (long) (point[start + 2] & 0xff) << 16
                    | (long) (point[start + 3] & 0xff) << 24) >> if_.s[limb]) & if_.t[limb & 1];
        }
        // Ladder state: x and z start as (1, 0) and sumX and sumZ as (pointX, 1), while the next
        // arrays serve as output buffers for each step.
        long[] sumX = new long[19];
        long[] sumZ = new long[19];
        sumZ[0] = 1L;
        long[] x = new long[19];
        x[0] = 1L;
        long[] z = new long[19];
        long[] nextSumX = new long[19];
        long[] nextSumZ = new long[19];
        nextSumZ[0] = 1L;
        long[] nextX = new long[19];
        long[] nextZ = new long[19];
        nextZ[0] = 1L;
        System.arraycopy(pointX, 0, sumX, 0, 10);
        int byteIndex = 0;
        // Scalar bits are visited from the top: byte 31 first, and bit 7 first within each byte,
        // 256 steps in all. Each step calls v52.a with the bit on both pairs before the arithmetic
        // and again on its outputs.
        while (byteIndex < 32) {
            int byteValue = scalar[(32 - byteIndex) - 1] & 255;
            while (bitIndex < 8) {
                int bit = (byteValue >> (7 - bitIndex)) & 1;
                v52.a(x, sumX, bit);
                v52.a(z, sumZ, bit);
                long[] origX = Arrays.copyOf(x, 10);
                long[] scaled = new long[19];
                long[] xSquared = new long[19];
                long[] zSquared = new long[19];
                long[] crossA = new long[19];
                long[] crossB = new long[19];
                long[] crossBSquared = new long[19];
                long[] crossASquared = new long[19];
                if_.m(x, x, z);
                if_.l(z, origX, z);
                long[] origSumX = Arrays.copyOf(sumX, 10);
                if_.m(sumX, sumX, sumZ);
                if_.l(sumZ, origSumX, sumZ);
                if_.f(crossA, sumX, z);
                if_.f(crossB, x, sumZ);
                if_.j(crossA);
                if_.i(crossA);
                if_.j(crossB);
                if_.i(crossB);
                // The old sumX array is kept so it can become an output buffer when the step ends.
                long[] previousSumX = sumX;
                System.arraycopy(crossA, 0, origSumX, 0, 10);
                if_.m(crossA, crossA, crossB);
                if_.l(crossB, origSumX, crossB);
                if_.k(crossASquared, crossA);
                if_.k(crossBSquared, crossB);
                if_.f(crossB, crossBSquared, pointX);
                if_.j(crossB);
                if_.i(crossB);
                System.arraycopy(crossASquared, 0, nextSumX, 0, 10);
                System.arraycopy(crossB, 0, nextSumZ, 0, 10);
                if_.k(xSquared, x);
                if_.k(zSquared, z);
                if_.f(nextX, xSquared, zSquared);
                if_.j(nextX);
                if_.i(nextX);
                if_.l(zSquared, xSquared, zSquared);
                Arrays.fill(scaled, 10, 18, 0L);
                for (int limb = 0; limb < 10; limb++) {
                    // 121665 is (486662 - 2) / 4, derived from the Curve25519 coefficient 486662.
                    scaled[limb] = zSquared[limb] * 121665L;
                }
                if_.i(scaled);
                if_.m(scaled, scaled, xSquared);
                long[] resultZ = nextZ;
                if_.f(resultZ, zSquared, scaled);
                if_.j(resultZ);
                if_.i(resultZ);
                v52.a(nextX, nextSumX, bit);
                v52.a(resultZ, nextSumZ, bit);
                bitIndex++;
                // Rotates buffers instead of allocating: the new results become x, z, sumX and
                // sumZ, and the arrays they replace become the next step's outputs, so no array is
                // both an input and an output within one step.
                sumX = nextSumX;
                nextSumX = previousSumX;
                long[] swapZ = nextSumZ;
                nextSumZ = sumZ;
                sumZ = swapZ;
                long[] swapX = nextX;
                nextX = x;
                x = swapX;
                nextZ = z;
                z = resultZ;
            }
            byteIndex++;
            // bitIndex is declared outside both loops, so it has to be reset here for the next
            // byte.
            bitIndex = 0;
        }
        // Inverse of z by exponentiation to p - 2.
        long[] zInverse = new long[10];
        long[] zPow2 = new long[10];
        long[] zPow9 = new long[10];
        long[] zPow11 = new long[10];
        long[] z2Pow5 = new long[10];
        long[] z2Pow10 = new long[10];
        long[] z2Pow20 = new long[10];
        long[] z2Pow50 = new long[10];
        long[] z2Pow100 = new long[10];
        long[] temp0 = new long[10];
        long[] temp1 = new long[10];
        if_.k(zPow2, z);
        if_.k(temp1, zPow2);
        if_.k(temp0, temp1);
        if_.d(zPow9, temp0, z);
        if_.d(zPow11, zPow9, zPow2);
        if_.k(temp0, zPow11);
        if_.d(z2Pow5, temp0, zPow9);
        if_.k(temp0, z2Pow5);
        if_.k(temp1, temp0);
        if_.k(temp0, temp1);
        if_.k(temp1, temp0);
        if_.k(temp0, temp1);
        if_.d(z2Pow10, temp0, z2Pow5);
        if_.k(temp0, z2Pow10);
        if_.k(temp1, temp0);
        // step is not touched until the later loop that counts from 2 toward 50.
        int step = 2;
        // Each pass makes two if_.k calls that alternate between temp0 and temp1. The 2 calls
        // before this loop plus 4 passes make 10, and the value ends in temp1, which the next
        // if_.d reads.
        for (int round = 2; round < 10; round += 2) {
            if_.k(temp0, temp1);
            if_.k(temp1, temp0);
        }
        if_.d(z2Pow20, temp1, z2Pow10);
        if_.k(temp0, z2Pow20);
        if_.k(temp1, temp0);
        // 2 calls plus 9 passes make 20, ending in temp1.
        for (int round = 2; round < 20; round += 2) {
            if_.k(temp0, temp1);
            if_.k(temp1, temp0);
        }
        if_.d(temp0, temp1, z2Pow20);
        if_.k(temp1, temp0);
        if_.k(temp0, temp1);
        // The pair order is reversed here, so after 2 + 8 calls the value ends in temp0, which the
        // following if_.d reads.
        for (int round = 2; round < 10; round += 2) {
            if_.k(temp1, temp0);
            if_.k(temp0, temp1);
        }
        if_.d(z2Pow50, temp0, z2Pow10);
        if_.k(temp0, z2Pow50);
        if_.k(temp1, temp0);
        // 2 + 48 = 50 calls, ending in temp1.
        for (int round = 2; round < 50; round += 2) {
            if_.k(temp0, temp1);
            if_.k(temp1, temp0);
        }
        if_.d(z2Pow100, temp1, z2Pow50);
        if_.k(temp1, z2Pow100);
        if_.k(temp0, temp1);
        // 2 + 98 = 100 calls, ending in temp0.
        for (int round = 2; round < 100; round += 2) {
            if_.k(temp1, temp0);
            if_.k(temp0, temp1);
        }
        if_.d(temp1, temp0, z2Pow100);
        if_.k(temp0, temp1);
        if_.k(temp1, temp0);
        // step starts at 2, so 24 passes give 2 + 48 = 50 calls, ending in temp1.
        for (; step < 50; step += 2) {
            if_.k(temp0, temp1);
            if_.k(temp1, temp0);
        }
        if_.d(temp0, temp1, z2Pow50);
        // Five more calls leave the value in temp1 for the final if_.d with zPow11.
        if_.k(temp1, temp0);
        if_.k(temp0, temp1);
        if_.k(temp1, temp0);
        if_.k(temp0, temp1);
        if_.k(temp1, temp0);
        if_.d(zInverse, temp1, zPow11);
        if_.d(result, x, zInverse);
        long[] product = new long[10];
        long[] sum = new long[10];
        long[] left = new long[11];
        long[] right = new long[11];
        long[] temp = new long[11];
        if_.d(product, pointX, result);
        if_.m(sum, pointX, result);
        long[] coefficientA = new long[10];
        int limb = 0;
        // 486662 is the Curve25519 coefficient A. The steps below build two sides from pointX,
        // result, sumX and sumZ, with the left side scaled by 4, and a mismatch in their if_.n
        // encodings throws IllegalStateException instead of returning a value.
        coefficientA[0] = 486662L;
        if_.m(right, sum, coefficientA);
        if_.d(right, right, sumZ);
        if_.m(right, right, sumX);
        if_.d(right, right, product);
        if_.d(right, right, sumX);
        for (; limb < 10; limb++) {
            left[limb] = right[limb] * 4L;
        }
        if_.i(left);
        if_.d(right, product, sumZ);
        if_.l(right, right, sumZ);
        if_.d(temp, sum, sumX);
        if_.m(right, right, temp);
        if_.k(right, right);
        if (!MessageDigest.isEqual(if_.n(left), if_.n(right))) {
            throw new IllegalStateException("Arithmetic error in curve multiplication with the public key: ".concat(sy1.b(publicKey)));
        }
        return if_.n(result);
    }
}
