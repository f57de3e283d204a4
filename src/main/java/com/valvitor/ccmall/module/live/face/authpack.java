/*
 * Builds a fixed 1156-byte array at run time through a chain of small searches, each checked
 * against a truncated SHA-1 digest. A() walks the array from index 0 to 1155. At each index it
 * writes values from a short ascending range and stops at the first one for which sha1_32 of the
 * whole array equals a stored int. Because sha1_32 hashes its full input every time, each check
 * sees the bytes already chosen plus zeros in every later position, so the loop order is part of
 * the result. Neither method keeps state between calls, and every call to A() redoes the whole
 * search and returns a new array.
 */
package com.valvitor.ccmall.module.live.face;

import com.valvitor.ccmall.R;

import java.security.MessageDigest;

/**
 * Both methods are static and the class declares no fields. Nothing has to be created or set up
 * before calling them, and no call affects a later one.
 */
public class authpack {


    // First four bytes of the SHA-1 digest as a big-endian int, or 0 if hashing fails.
    public static int sha1_32(byte[] data) {
        // The try covers both the algorithm lookup and the digest. Any Exception thrown there,
        // such as NoSuchAlgorithmException when no provider answers to the name "SHA1", is
        // swallowed and control drops to the return of 0 below.
        try {
            // getInstance returns a fresh MessageDigest on every call, so no digest state is
            // shared between calls or threads. The cost is one lookup and one allocation per hash,
            // and A() pays it for every candidate it tries.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // digest hashes every byte of data and returns 20 bytes, of which only the first four
            // feed the result. Two inputs whose digests differ only after byte 3 therefore give
            // the same int. For the 1156-byte array in A(), SHA-1 padding (1156 + 1 + 8 bytes
            // rounded up to 64-byte blocks) makes this 19 block compressions per call.
            byte[] newData = md.digest(data);
            // Each byte is masked with 0xff so that a negative byte adds 0..255 instead of
            // sign-extending. Without the mask, a byte of -1 would become 0xFFFFFFFF and overwrite
            // the higher bits. The four shifted parts never overlap, so + gives the same result as
            // |. Example: digest bytes 0x12 0x34 0x56 0x78 give 0x12345678 = 305419896, while any
            // first byte of 0x80 or more sets bit 31 and makes the int negative.
            return ((newData[0] & 0xff) << 24) +
                    ((newData[1] & 0xff) << 16) +
                    ((newData[2] & 0xff) << 8) +
                    ((newData[3] & 0xff) << 0);
        } catch (Exception ignored) {
        }
        // Reached only after an exception. A digest that starts with four zero bytes also yields
        // 0, so the value alone does not show that hashing failed. In A(), a failing hash makes
        // every comparison against a nonzero target false, so each such loop runs to its end and
        // leaves its last candidate in place.
        return 0;
    }

    // Rebuilds the byte array one position at a time: each byte is tried over a range
    // until the hash of the whole array matches the expected value.
    public static byte[] A() {
        // Java zero-fills the new array, so all 1156 positions start at 0 and each later position
        // stays 0 until its own loop runs. Every check hashes the full length, so the targets
        // below hold only for this exact size; a different length would change every digest.
        byte[] seed = new byte[1156];
        // Index 0 tries 13 to 24, twelve values, while the other 1155 bytes are still zero. The
        // first value whose prefix equals 698877250 stays in seed[0]. If none matched, seed[0]
        // would keep 24, the last value written before the loop condition failed.
        for (int seed0 = 13; seed0 < 25; ++seed0) {
            // Every range in this method lies inside -128..127, so the cast never wraps. 13 is
            // stored as 0x0D, and a later -47 as 0xD1.
            seed[0] = (byte) seed0;
            // break leaves only this loop and keeps the value just written, so the next loop
            // starts with seed[0] fixed. The target is positive, which means the digest's first
            // byte is below 0x80.
            if (sha1_32(seed) == 698877250) break;
        }
        // Index 1 tries -47 up to -37, eleven values that read as 209 to 219 unsigned. This hash
        // already includes the value chosen for seed[0], so changing that earlier loop's range or
        // target would shift which seed[1] matches.
        for (int seed1 = -47; seed1 < -36; ++seed1) {
            seed[1] = (byte) seed1;
            // A negative target such as -1095990156 means the digest's first byte has its top bit
            // set, since sha1_32 places that byte in bits 24 to 31.
            if (sha1_32(seed) == -1095990156) break;
        }
        // Index 2 tries 106 to 119, fourteen candidates. In the worst case that is 14 calls of
        // 1156 bytes each, 16184 bytes hashed and 266 SHA-1 block compressions for this one
        // position.
        for (int seed2 = 106; seed2 < 120; ++seed2) {
            seed[2] = (byte) seed2;
            if (sha1_32(seed) == -1472216495) break;
        }
        // Index 3 has 27 candidates, -56 to -30, which read as 200 to 226 unsigned. At most 27
        // hashes (31212 bytes) run here, and fewer when a match comes early in the range.
        for (int seed3 = -56; seed3 < -29; ++seed3) {
            seed[3] = (byte) seed3;
            if (sha1_32(seed) == -1640703714) break;
        }
        // Index 4 tries 46 to 65, twenty values. Positions 5 to 1155, 1151 bytes, are still zero
        // in every digest computed here.
        for (int seed4 = 46; seed4 < 66; ++seed4) {
            seed[4] = (byte) seed4;
            if (sha1_32(seed) == 514085998) break;
        }
        for (int seed5 = 114; seed5 < 128; ++seed5) {
            seed[5] = (byte) seed5;
            if (sha1_32(seed) == 230226280) break;
        }
        // Index 6 tries only four values, -109, -108, -107 and -106 (147 to 150 unsigned), so at
        // most four digests, 4624 bytes, are computed for it.
        for (int seed6 = -109; seed6 < -105; ++seed6) {
            seed[6] = (byte) seed6;
            if (sha1_32(seed) == 339661891) break;
        }
        for (int seed7 = -105; seed7 < -96; ++seed7) {
            seed[7] = (byte) seed7;
            if (sha1_32(seed) == -1578416144) break;
        }
        for (int seed8 = -74; seed8 < -52; ++seed8) {
            seed[8] = (byte) seed8;
            if (sha1_32(seed) == -778706236) break;
        }
        // Index 9 tries 61 to 84, twenty-four values, in ascending order. If two values in the
        // range gave the same prefix, the lower one would win because the loop stops at the first
        // match.
        for (int seed9 = 61; seed9 < 85; ++seed9) {
            seed[9] = (byte) seed9;
            if (sha1_32(seed) == 28402669) break;
        }
        for (int seed10 = 42; seed10 < 66; ++seed10) {
            seed[10] = (byte) seed10;
            if (sha1_32(seed) == 253086320) break;
        }
        for (int seed11 = -84; seed11 < -57; ++seed11) {
            seed[11] = (byte) seed11;
            if (sha1_32(seed) == -1229032392) break;
        }
        // Index 12 scans 81 to 97, seventeen candidates. Each iteration overwrites the previous
        // candidate in place, so no reset is needed between tries; at worst 19652 bytes are
        // hashed.
        for (int seed12 = 81; seed12 < 98; ++seed12) {
            seed[12] = (byte) seed12;
            if (sha1_32(seed) == -1058122588) break;
        }
        for (int seed13 = -87; seed13 < -67; ++seed13) {
            seed[13] = (byte) seed13;
            if (sha1_32(seed) == 1763426294) break;
        }
        for (int seed14 = 47; seed14 < 63; ++seed14) {
            seed[14] = (byte) seed14;
            if (sha1_32(seed) == 1888485534) break;
        }
        // Index 15 tries 28 to 33, six values. The bytes at 0 to 14 are already fixed and feed
        // this digest together with the 1140 zeros after index 15.
        for (int seed15 = 28; seed15 < 34; ++seed15) {
            seed[15] = (byte) seed15;
            if (sha1_32(seed) == 507509585) break;
        }
        for (int seed16 = -99; seed16 < -86; ++seed16) {
            seed[16] = (byte) seed16;
            if (sha1_32(seed) == 274879967) break;
        }
        for (int seed17 = -43; seed17 < -27; ++seed17) {
            seed[17] = (byte) seed17;
            if (sha1_32(seed) == 1088566520) break;
        }
        // Index 18 tries -114 to -101, fourteen negative values that read as 142 to 155 unsigned,
        // at most 16184 bytes hashed.
        for (int seed18 = -114; seed18 < -100; ++seed18) {
            seed[18] = (byte) seed18;
            if (sha1_32(seed) == -560604666) break;
        }
        for (int seed19 = -37; seed19 < -19; ++seed19) {
            seed[19] = (byte) seed19;
            if (sha1_32(seed) == -2138931517) break;
        }
        // Index 20 tries 103 to 127, twenty-five values. The bound 128 is exclusive, so 127, the
        // largest value a byte holds, is the last candidate and the cast still does not wrap.
        for (int seed20 = 103; seed20 < 128; ++seed20) {
            seed[20] = (byte) seed20;
            if (sha1_32(seed) == -1481700899) break;
        }
        // Index 21 has five candidates, 41 to 45. Every iteration of every loop calls sha1_32, so
        // the total work of A() is the sum of the tries made at all 1156 positions.
        for (int seed21 = 41; seed21 < 46; ++seed21) {
            seed[21] = (byte) seed21;
            if (sha1_32(seed) == 1321658692) break;
        }
        for (int seed22 = 91; seed22 < 103; ++seed22) {
            seed[22] = (byte) seed22;
            if (sha1_32(seed) == -937175124) break;
        }
        for (int seed23 = -17; seed23 < -9; ++seed23) {
            seed[23] = (byte) seed23;
            if (sha1_32(seed) == 1182310524) break;
        }
        for (int seed24 = -110; seed24 < -100; ++seed24) {
            seed[24] = (byte) seed24;
            if (sha1_32(seed) == -143956483) break;
        }
        for (int seed25 = 39; seed25 < 57; ++seed25) {
            seed[25] = (byte) seed25;
            if (sha1_32(seed) == -1720566848) break;
        }
        // Index 26 tries 113 to 127, fifteen values ending at the byte maximum of 127; the worst
        // case is 17340 bytes hashed.
        for (int seed26 = 113; seed26 < 128; ++seed26) {
            seed[26] = (byte) seed26;
            if (sha1_32(seed) == 1482476903) break;
        }
        for (int seed27 = 40; seed27 < 55; ++seed27) {
            seed[27] = (byte) seed27;
            if (sha1_32(seed) == -213242038) break;
        }
        for (int seed28 = -85; seed28 < -58; ++seed28) {
            seed[28] = (byte) seed28;
            if (sha1_32(seed) == -641428338) break;
        }
        // Index 29 tries 10 to 24, fifteen values. After a match here, 1126 later positions, 30 to
        // 1155, are still to be filled.
        for (int seed29 = 10; seed29 < 25; ++seed29) {
            seed[29] = (byte) seed29;
            if (sha1_32(seed) == 1747440269) break;
        }
        for (int seed30 = 18; seed30 < 37; ++seed30) {
            seed[30] = (byte) seed30;
            if (sha1_32(seed) == 2013347363) break;
        }
        for (int seed31 = -105; seed31 < -92; ++seed31) {
            seed[31] = (byte) seed31;
            if (sha1_32(seed) == 325404387) break;
        }
        // Index 32 tries -1 to 14, sixteen values that cross zero. seed[32] is already 0 before
        // the loop, but the first write sets -1, so the state with seed[32] equal to 0 is checked
        // only on the second iteration.
        for (int seed32 = -1; seed32 < 15; ++seed32) {
            seed[32] = (byte) seed32;
            if (sha1_32(seed) == -1345642996) break;
        }
        for (int seed33 = -107; seed33 < -97; ++seed33) {
            seed[33] = (byte) seed33;
            if (sha1_32(seed) == 1182766343) break;
        }
        // Index 34 starts at -128, the smallest byte (0x80), and tries fourteen values up to -115,
        // which is 141 unsigned.
        for (int seed34 = -128; seed34 < -114; ++seed34) {
            seed[34] = (byte) seed34;
            if (sha1_32(seed) == 952911178) break;
        }
        for (int seed35 = -128; seed35 < -116; ++seed35) {
            seed[35] = (byte) seed35;
            if (sha1_32(seed) == 1315349131) break;
        }
        for (int seed36 = 17; seed36 < 31; ++seed36) {
            seed[36] = (byte) seed36;
            if (sha1_32(seed) == 320535728) break;
        }
        // Index 37 again starts at -128 and tries twelve values up to -117. Positions that share a
        // range still hash differently, because the bytes before them differ.
        for (int seed37 = -128; seed37 < -116; ++seed37) {
            seed[37] = (byte) seed37;
            if (sha1_32(seed) == -908907200) break;
        }
        for (int seed38 = -31; seed38 < -16; ++seed38) {
            seed[38] = (byte) seed38;
            if (sha1_32(seed) == -840472253) break;
        }
        for (int seed39 = 79; seed39 < 89; ++seed39) {
            seed[39] = (byte) seed39;
            if (sha1_32(seed) == -1172849887) break;
        }
        for (int seed40 = -85; seed40 < -64; ++seed40) {
            seed[40] = (byte) seed40;
            if (sha1_32(seed) == 378570569) break;
        }
        // Index 41 tries 38 to 42, five values. This check is reached with positions 0 to 40
        // already set by their own loops, and a change to any of them would alter this digest too.
        for (int seed41 = 38; seed41 < 43; ++seed41) {
            seed[41] = (byte) seed41;
            if (sha1_32(seed) == -861979656) break;
        }
        for (int seed42 = 68; seed42 < 80; ++seed42) {
            seed[42] = (byte) seed42;
            if (sha1_32(seed) == -1117145882) break;
        }
        for (int seed43 = -82; seed43 < -67; ++seed43) {
            seed[43] = (byte) seed43;
            if (sha1_32(seed) == 1881120207) break;
        }
        for (int seed44 = -91; seed44 < -75; ++seed44) {
            seed[44] = (byte) seed44;
            if (sha1_32(seed) == 1871060592) break;
        }
        for (int seed45 = -37; seed45 < -20; ++seed45) {
            seed[45] = (byte) seed45;
            if (sha1_32(seed) == 2010097983) break;
        }
        // Index 46 tries four values, 64 to 67, while 1109 positions after it remain zero; at most
        // 4624 bytes are hashed.
        for (int seed46 = 64; seed46 < 68; ++seed46) {
            seed[46] = (byte) seed46;
            if (sha1_32(seed) == 1069985113) break;
        }
        for (int seed47 = -128; seed47 < -115; ++seed47) {
            seed[47] = (byte) seed47;
            if (sha1_32(seed) == -844066576) break;
        }
        for (int seed48 = 57; seed48 < 72; ++seed48) {
            seed[48] = (byte) seed48;
            if (sha1_32(seed) == -532069458) break;
        }
        for (int seed49 = 13; seed49 < 28; ++seed49) {
            seed[49] = (byte) seed49;
            if (sha1_32(seed) == 2073360192) break;
        }
        // Index 50 tries 1 to 6, six small positive values. 0 is not a candidate here, so seed[50]
        // cannot end at its initial zero.
        for (int seed50 = 1; seed50 < 7; ++seed50) {
            seed[50] = (byte) seed50;
            if (sha1_32(seed) == 1659183234) break;
        }
        // Index 51 tries -6 to 7, fourteen values. The seventh iteration writes 0 and so rechecks
        // the array exactly as it stood before this loop began.
        for (int seed51 = -6; seed51 < 8; ++seed51) {
            seed[51] = (byte) seed51;
            if (sha1_32(seed) == -22317688) break;
        }
        for (int seed52 = -82; seed52 < -61; ++seed52) {
            seed[52] = (byte) seed52;
            if (sha1_32(seed) == -83027961) break;
        }
        for (int seed53 = 99; seed53 < 113; ++seed53) {
            seed[53] = (byte) seed53;
            if (sha1_32(seed) == 535208164) break;
        }
        for (int seed54 = 102; seed54 < 119; ++seed54) {
            seed[54] = (byte) seed54;
            if (sha1_32(seed) == -1953497025) break;
        }
        // Index 55 tries 44 to 68, twenty-five values, so up to 28900 bytes are hashed for this
        // one position.
        for (int seed55 = 44; seed55 < 69; ++seed55) {
            seed[55] = (byte) seed55;
            if (sha1_32(seed) == -798651555) break;
        }
        for (int seed56 = -95; seed56 < -73; ++seed56) {
            seed[56] = (byte) seed56;
            if (sha1_32(seed) == 105219085) break;
        }
        for (int seed57 = 33; seed57 < 50; ++seed57) {
            seed[57] = (byte) seed57;
            if (sha1_32(seed) == 29050307) break;
        }
        for (int seed58 = -64; seed58 < -46; ++seed58) {
            seed[58] = (byte) seed58;
            if (sha1_32(seed) == 203881959) break;
        }
        // Index 59 tries the eight values 120 to 127 at the top of the signed byte range, at most
        // 9248 bytes hashed.
        for (int seed59 = 120; seed59 < 128; ++seed59) {
            seed[59] = (byte) seed59;
            if (sha1_32(seed) == 2040358879) break;
        }
        for (int seed60 = -70; seed60 < -61; ++seed60) {
            seed[60] = (byte) seed60;
            if (sha1_32(seed) == -1149407693) break;
        }
        for (int seed61 = -24; seed61 < -14; ++seed61) {
            seed[61] = (byte) seed61;
            if (sha1_32(seed) == -351536596) break;
        }
        for (int seed62 = 27; seed62 < 40; ++seed62) {
            seed[62] = (byte) seed62;
            if (sha1_32(seed) == -201884582) break;
        }
        // Index 63 tries 61 to 66, six values. The targets are compared with ==, so all 32 bits of
        // the prefix must match, not just a few of them.
        for (int seed63 = 61; seed63 < 67; ++seed63) {
            seed[63] = (byte) seed63;
            if (sha1_32(seed) == -1612552596) break;
        }
        for (int seed64 = 18; seed64 < 35; ++seed64) {
            seed[64] = (byte) seed64;
            if (sha1_32(seed) == -1278259406) break;
        }
        for (int seed65 = -91; seed65 < -76; ++seed65) {
            seed[65] = (byte) seed65;
            if (sha1_32(seed) == 1792120737) break;
        }
        // Index 66 tries 35 to 54, twenty candidates, up to 23120 bytes and 380 block
        // compressions.
        for (int seed66 = 35; seed66 < 55; ++seed66) {
            seed[66] = (byte) seed66;
            if (sha1_32(seed) == 1125089495) break;
        }
        for (int seed67 = -32; seed67 < -22; ++seed67) {
            seed[67] = (byte) seed67;
            if (sha1_32(seed) == -1578926603) break;
        }
        for (int seed68 = 40; seed68 < 61; ++seed68) {
            seed[68] = (byte) seed68;
            if (sha1_32(seed) == 803581825) break;
        }
        for (int seed69 = -25; seed69 < -12; ++seed69) {
            seed[69] = (byte) seed69;
            if (sha1_32(seed) == 1713168168) break;
        }
        // Index 70 tries 5 to 8, four values; positions 71 to 1155, 1085 bytes, are still zero
        // here.
        for (int seed70 = 5; seed70 < 9; ++seed70) {
            seed[70] = (byte) seed70;
            if (sha1_32(seed) == -804706778) break;
        }
        for (int seed71 = -90; seed71 < -67; ++seed71) {
            seed[71] = (byte) seed71;
            if (sha1_32(seed) == -1329236793) break;
        }
        for (int seed72 = -55; seed72 < -42; ++seed72) {
            seed[72] = (byte) seed72;
            if (sha1_32(seed) == -1106482193) break;
        }
        // Index 73 has one of the wider ranges, 17 to 47: thirty-one candidates, up to 35836 bytes
        // hashed.
        for (int seed73 = 17; seed73 < 48; ++seed73) {
            seed[73] = (byte) seed73;
            if (sha1_32(seed) == 1615027503) break;
        }
        for (int seed74 = -58; seed74 < -52; ++seed74) {
            seed[74] = (byte) seed74;
            if (sha1_32(seed) == -1336140768) break;
        }
        for (int seed75 = -41; seed75 < -31; ++seed75) {
            seed[75] = (byte) seed75;
            if (sha1_32(seed) == 554195318) break;
        }
        for (int seed76 = -69; seed76 < -52; ++seed76) {
            seed[76] = (byte) seed76;
            if (sha1_32(seed) == 1212990538) break;
        }
        // Index 77 tries 71 to 76, six values, at most 6936 bytes hashed.
        for (int seed77 = 71; seed77 < 77; ++seed77) {
            seed[77] = (byte) seed77;
            if (sha1_32(seed) == -1088918444) break;
        }
        for (int seed78 = 21; seed78 < 37; ++seed78) {
            seed[78] = (byte) seed78;
            if (sha1_32(seed) == 622484848) break;
        }
        for (int seed79 = 84; seed79 < 99; ++seed79) {
            seed[79] = (byte) seed79;
            if (sha1_32(seed) == 253496941) break;
        }
        // Index 80 tries 47 to 58, twelve values. At most 12 MessageDigest objects are created for
        // it, one per sha1_32 call.
        for (int seed80 = 47; seed80 < 59; ++seed80) {
            seed[80] = (byte) seed80;
            if (sha1_32(seed) == 144653200) break;
        }
        for (int seed81 = -28; seed81 < -11; ++seed81) {
            seed[81] = (byte) seed81;
            if (sha1_32(seed) == 1446220744) break;
        }
        for (int seed82 = -65; seed82 < -57; ++seed82) {
            seed[82] = (byte) seed82;
            if (sha1_32(seed) == 305437552) break;
        }
        // Index 83 tries -29 to -25, five values that read as 227 to 231 unsigned.
        for (int seed83 = -29; seed83 < -24; ++seed83) {
            seed[83] = (byte) seed83;
            if (sha1_32(seed) == -503761592) break;
        }
        for (int seed84 = -65; seed84 < -45; ++seed84) {
            seed[84] = (byte) seed84;
            if (sha1_32(seed) == -1923366078) break;
        }
        for (int seed85 = 15; seed85 < 28; ++seed85) {
            seed[85] = (byte) seed85;
            if (sha1_32(seed) == -386792166) break;
        }
        for (int seed86 = 44; seed86 < 55; ++seed86) {
            seed[86] = (byte) seed86;
            if (sha1_32(seed) == -188400749) break;
        }
        // Index 87 tries 16 to 44, twenty-nine values. The count is the upper bound minus the
        // lower bound, 45 − 16, and the worst case hashes 33524 bytes.
        for (int seed87 = 16; seed87 < 45; ++seed87) {
            seed[87] = (byte) seed87;
            if (sha1_32(seed) == 60079368) break;
        }
        for (int seed88 = 106; seed88 < 128; ++seed88) {
            seed[88] = (byte) seed88;
            if (sha1_32(seed) == -934817471) break;
        }
        for (int seed89 = -55; seed89 < -33; ++seed89) {
            seed[89] = (byte) seed89;
            if (sha1_32(seed) == -484182315) break;
        }
        // Index 90 tries 29 to 44, sixteen values, with 1065 zero bytes after it in each digest.
        for (int seed90 = 29; seed90 < 45; ++seed90) {
            seed[90] = (byte) seed90;
            if (sha1_32(seed) == 411475194) break;
        }
        for (int seed91 = 56; seed91 < 71; ++seed91) {
            seed[91] = (byte) seed91;
            if (sha1_32(seed) == 1437337070) break;
        }
        for (int seed92 = -18; seed92 < -2; ++seed92) {
            seed[92] = (byte) seed92;
            if (sha1_32(seed) == -1692092765) break;
        }
        // Index 93 tries -6 to 5, twelve values crossing zero; 0 is the seventh candidate.
        for (int seed93 = -6; seed93 < 6; ++seed93) {
            seed[93] = (byte) seed93;
            if (sha1_32(seed) == -2062391002) break;
        }
        for (int seed94 = 1; seed94 < 21; ++seed94) {
            seed[94] = (byte) seed94;
            if (sha1_32(seed) == -794549354) break;
        }
        for (int seed95 = -75; seed95 < -56; ++seed95) {
            seed[95] = (byte) seed95;
            if (sha1_32(seed) == 640540142) break;
        }
        for (int seed96 = 88; seed96 < 109; ++seed96) {
            seed[96] = (byte) seed96;
            if (sha1_32(seed) == -914064348) break;
        }
        // Index 97 tries 1 to 15, fifteen values, so like index 50 it never keeps a zero.
        for (int seed97 = 1; seed97 < 16; ++seed97) {
            seed[97] = (byte) seed97;
            if (sha1_32(seed) == 1347084517) break;
        }
        for (int seed98 = 42; seed98 < 66; ++seed98) {
            seed[98] = (byte) seed98;
            if (sha1_32(seed) == -1842992203) break;
        }
        for (int seed99 = 88; seed99 < 106; ++seed99) {
            seed[99] = (byte) seed99;
            if (sha1_32(seed) == 721344441) break;
        }
        // Index 100 tries -128 to -110, nineteen values. The loop variable is an int, so stepping
        // past -110 cannot overflow, and only the cast result is stored.
        for (int seed100 = -128; seed100 < -109; ++seed100) {
            seed[100] = (byte) seed100;
            if (sha1_32(seed) == -484561116) break;
        }
        for (int seed101 = -35; seed101 < -21; ++seed101) {
            seed[101] = (byte) seed101;
            if (sha1_32(seed) == -1422451428) break;
        }
        // Index 102 tries -88 to -82, seven values, 168 to 174 unsigned.
        for (int seed102 = -88; seed102 < -81; ++seed102) {
            seed[102] = (byte) seed102;
            if (sha1_32(seed) == 1048443597) break;
        }
        for (int seed103 = 1; seed103 < 14; ++seed103) {
            seed[103] = (byte) seed103;
            if (sha1_32(seed) == -960135827) break;
        }
        for (int seed104 = -84; seed104 < -72; ++seed104) {
            seed[104] = (byte) seed104;
            if (sha1_32(seed) == -687591402) break;
        }
        // Index 105 tries 72 to 89, eighteen values, at most 20808 bytes hashed.
        for (int seed105 = 72; seed105 < 90; ++seed105) {
            seed[105] = (byte) seed105;
            if (sha1_32(seed) == -922547204) break;
        }
        for (int seed106 = 33; seed106 < 47; ++seed106) {
            seed[106] = (byte) seed106;
            if (sha1_32(seed) == 1981001022) break;
        }
        for (int seed107 = -16; seed107 < -6; ++seed107) {
            seed[107] = (byte) seed107;
            if (sha1_32(seed) == 2086089909) break;
        }
        // Index 108 tries 19 to 26, eight values; 1047 zero positions still follow it.
        for (int seed108 = 19; seed108 < 27; ++seed108) {
            seed[108] = (byte) seed108;
            if (sha1_32(seed) == -431203837) break;
        }
        for (int seed109 = -2; seed109 < 16; ++seed109) {
            seed[109] = (byte) seed109;
            if (sha1_32(seed) == 661720165) break;
        }
        for (int seed110 = -128; seed110 < -110; ++seed110) {
            seed[110] = (byte) seed110;
            if (sha1_32(seed) == 491150035) break;
        }
        // Index 111 tries 111 to 120, ten values, up to 11560 bytes hashed.
        for (int seed111 = 111; seed111 < 121; ++seed111) {
            seed[111] = (byte) seed111;
            if (sha1_32(seed) == 1411203559) break;
        }
        for (int seed112 = -52; seed112 < -33; ++seed112) {
            seed[112] = (byte) seed112;
            if (sha1_32(seed) == 768897685) break;
        }
        for (int seed113 = -86; seed113 < -74; ++seed113) {
            seed[113] = (byte) seed113;
            if (sha1_32(seed) == -711202474) break;
        }
        // Index 114 tries -86 to -77, ten values, 170 to 179 unsigned.
        for (int seed114 = -86; seed114 < -76; ++seed114) {
            seed[114] = (byte) seed114;
            if (sha1_32(seed) == 1440115187) break;
        }
        for (int seed115 = 19; seed115 < 35; ++seed115) {
            seed[115] = (byte) seed115;
            if (sha1_32(seed) == 209352881) break;
        }
        for (int seed116 = -24; seed116 < -3; ++seed116) {
            seed[116] = (byte) seed116;
            if (sha1_32(seed) == 777205353) break;
        }
        // Index 117 starts at 0, so its first check hashes the array exactly as the previous loop
        // left it. The range then runs up to 27, twenty-eight candidates in all.
        for (int seed117 = 0; seed117 < 28; ++seed117) {
            seed[117] = (byte) seed117;
            if (sha1_32(seed) == 1608125334) break;
        }
        for (int seed118 = 67; seed118 < 72; ++seed118) {
            seed[118] = (byte) seed118;
            if (sha1_32(seed) == -891525299) break;
        }
        for (int seed119 = -98; seed119 < -77; ++seed119) {
            seed[119] = (byte) seed119;
            if (sha1_32(seed) == 1084167335) break;
        }
        // Index 120 tries 103 to 120, eighteen values; 1035 positions are still zero here.
        for (int seed120 = 103; seed120 < 121; ++seed120) {
            seed[120] = (byte) seed120;
            if (sha1_32(seed) == 2103336838) break;
        }
        for (int seed121 = -57; seed121 < -43; ++seed121) {
            seed[121] = (byte) seed121;
            if (sha1_32(seed) == 726582026) break;
        }
        for (int seed122 = 60; seed122 < 77; ++seed122) {
            seed[122] = (byte) seed122;
            if (sha1_32(seed) == -1838328908) break;
        }
        for (int seed123 = -27; seed123 < -13; ++seed123) {
            seed[123] = (byte) seed123;
            if (sha1_32(seed) == -1000753032) break;
        }
        // Index 124 tries 59 to 66, eight values, at most 9248 bytes hashed.
        for (int seed124 = 59; seed124 < 67; ++seed124) {
            seed[124] = (byte) seed124;
            if (sha1_32(seed) == 383143986) break;
        }
        for (int seed125 = -14; seed125 < -3; ++seed125) {
            seed[125] = (byte) seed125;
            if (sha1_32(seed) == 2020044135) break;
        }
        for (int seed126 = 39; seed126 < 45; ++seed126) {
            seed[126] = (byte) seed126;
            if (sha1_32(seed) == -274422086) break;
        }
        // Index 127 tries -21 to 5, twenty-seven values; 0 is reached on the twenty-second
        // iteration.
        for (int seed127 = -21; seed127 < 6; ++seed127) {
            seed[127] = (byte) seed127;
            if (sha1_32(seed) == 559083683) break;
        }
        for (int seed128 = 108; seed128 < 119; ++seed128) {
            seed[128] = (byte) seed128;
            if (sha1_32(seed) == 1432015505) break;
        }
        for (int seed129 = -19; seed129 < -2; ++seed129) {
            seed[129] = (byte) seed129;
            if (sha1_32(seed) == -1250715372) break;
        }
        for (int seed130 = -95; seed130 < -74; ++seed130) {
            seed[130] = (byte) seed130;
            if (sha1_32(seed) == -249323917) break;
        }
        // Index 131 tries -15 to 8, twenty-four values, with 0 on the sixteenth iteration.
        for (int seed131 = -15; seed131 < 9; ++seed131) {
            seed[131] = (byte) seed131;
            if (sha1_32(seed) == 245841059) break;
        }
        for (int seed132 = 62; seed132 < 80; ++seed132) {
            seed[132] = (byte) seed132;
            if (sha1_32(seed) == -967186681) break;
        }
        for (int seed133 = -89; seed133 < -61; ++seed133) {
            seed[133] = (byte) seed133;
            if (sha1_32(seed) == 1942598656) break;
        }
        // Index 134 tries only 124 to 127, four values at the top of the byte range.
        for (int seed134 = 124; seed134 < 128; ++seed134) {
            seed[134] = (byte) seed134;
            if (sha1_32(seed) == 1139112434) break;
        }
        for (int seed135 = -4; seed135 < 6; ++seed135) {
            seed[135] = (byte) seed135;
            if (sha1_32(seed) == -851645510) break;
        }
        for (int seed136 = -39; seed136 < -18; ++seed136) {
            seed[136] = (byte) seed136;
            if (sha1_32(seed) == 353512913) break;
        }
        for (int seed137 = -104; seed137 < -83; ++seed137) {
            seed[137] = (byte) seed137;
            if (sha1_32(seed) == 161789452) break;
        }
        // Index 138 tries -113 to -103, eleven values, 143 to 153 unsigned.
        for (int seed138 = -113; seed138 < -102; ++seed138) {
            seed[138] = (byte) seed138;
            if (sha1_32(seed) == 1574822138) break;
        }
        for (int seed139 = 19; seed139 < 41; ++seed139) {
            seed[139] = (byte) seed139;
            if (sha1_32(seed) == 1532902270) break;
        }
        for (int seed140 = -48; seed140 < -40; ++seed140) {
            seed[140] = (byte) seed140;
            if (sha1_32(seed) == -1847121124) break;
        }
        // Index 141 tries -128 to -105, twenty-four values, up to 27744 bytes hashed.
        for (int seed141 = -128; seed141 < -104; ++seed141) {
            seed[141] = (byte) seed141;
            if (sha1_32(seed) == 1499930019) break;
        }
        for (int seed142 = 61; seed142 < 80; ++seed142) {
            seed[142] = (byte) seed142;
            if (sha1_32(seed) == -50100729) break;
        }
        for (int seed143 = 68; seed143 < 92; ++seed143) {
            seed[143] = (byte) seed143;
            if (sha1_32(seed) == 232878223) break;
        }
        for (int seed144 = 85; seed144 < 100; ++seed144) {
            seed[144] = (byte) seed144;
            if (sha1_32(seed) == -1060748487) break;
        }
        // Index 145 tries -128 to -123, six values, 128 to 133 unsigned.
        for (int seed145 = -128; seed145 < -122; ++seed145) {
            seed[145] = (byte) seed145;
            if (sha1_32(seed) == 1442627612) break;
        }
        for (int seed146 = -43; seed146 < -24; ++seed146) {
            seed[146] = (byte) seed146;
            if (sha1_32(seed) == -808135791) break;
        }
        for (int seed147 = 57; seed147 < 73; ++seed147) {
            seed[147] = (byte) seed147;
            if (sha1_32(seed) == -964511698) break;
        }
        // Index 148 tries -68 to -50, nineteen values, at most 21964 bytes hashed.
        for (int seed148 = -68; seed148 < -49; ++seed148) {
            seed[148] = (byte) seed148;
            if (sha1_32(seed) == -1515066060) break;
        }
        for (int seed149 = -72; seed149 < -51; ++seed149) {
            seed[149] = (byte) seed149;
            if (sha1_32(seed) == 836133762) break;
        }
        for (int seed150 = -18; seed150 < -9; ++seed150) {
            seed[150] = (byte) seed150;
            if (sha1_32(seed) == -658536401) break;
        }
        // Index 151 has just two candidates, -125 and -124 (131 and 132 unsigned). If -125 does
        // not match, -124 is written and kept whether or not its check succeeds, since the loop
        // ends either way.
        for (int seed151 = -125; seed151 < -123; ++seed151) {
            seed[151] = (byte) seed151;
            if (sha1_32(seed) == 1543903630) break;
        }
        for (int seed152 = 41; seed152 < 47; ++seed152) {
            seed[152] = (byte) seed152;
            if (sha1_32(seed) == 1235227519) break;
        }
        for (int seed153 = -92; seed153 < -82; ++seed153) {
            seed[153] = (byte) seed153;
            if (sha1_32(seed) == 459795488) break;
        }
        for (int seed154 = -122; seed154 < -105; ++seed154) {
            seed[154] = (byte) seed154;
            if (sha1_32(seed) == 2074358981) break;
        }
        // Index 155 tries 30 to 49, twenty values; 1000 positions after it remain zero.
        for (int seed155 = 30; seed155 < 50; ++seed155) {
            seed[155] = (byte) seed155;
            if (sha1_32(seed) == -563850049) break;
        }
        for (int seed156 = 37; seed156 < 46; ++seed156) {
            seed[156] = (byte) seed156;
            if (sha1_32(seed) == 501452205) break;
        }
        for (int seed157 = -38; seed157 < -20; ++seed157) {
            seed[157] = (byte) seed157;
            if (sha1_32(seed) == 795266186) break;
        }
        for (int seed158 = -19; seed158 < 4; ++seed158) {
            seed[158] = (byte) seed158;
            if (sha1_32(seed) == 1518828203) break;
        }
        // Index 159 tries 43 to 46, four values, at most 4624 bytes hashed.
        for (int seed159 = 43; seed159 < 47; ++seed159) {
            seed[159] = (byte) seed159;
            if (sha1_32(seed) == 997090423) break;
        }
        for (int seed160 = 40; seed160 < 64; ++seed160) {
            seed[160] = (byte) seed160;
            if (sha1_32(seed) == 689267580) break;
        }
        // Index 161 tries -128 to -125, four values, 128 to 131 unsigned.
        for (int seed161 = -128; seed161 < -124; ++seed161) {
            seed[161] = (byte) seed161;
            if (sha1_32(seed) == -1977025552) break;
        }
        for (int seed162 = 62; seed162 < 78; ++seed162) {
            seed[162] = (byte) seed162;
            if (sha1_32(seed) == -694138720) break;
        }
        for (int seed163 = 94; seed163 < 105; ++seed163) {
            seed[163] = (byte) seed163;
            if (sha1_32(seed) == 1579785904) break;
        }
        // Index 164 tries 14 to 43, thirty values, one of the widest ranges here, at most 34680
        // bytes.
        for (int seed164 = 14; seed164 < 44; ++seed164) {
            seed[164] = (byte) seed164;
            if (sha1_32(seed) == 390506756) break;
        }
        for (int seed165 = -75; seed165 < -53; ++seed165) {
            seed[165] = (byte) seed165;
            if (sha1_32(seed) == 896423904) break;
        }
        for (int seed166 = 34; seed166 < 49; ++seed166) {
            seed[166] = (byte) seed166;
            if (sha1_32(seed) == -1345159641) break;
        }
        for (int seed167 = 91; seed167 < 114; ++seed167) {
            seed[167] = (byte) seed167;
            if (sha1_32(seed) == 614917659) break;
        }
        for (int seed168 = -62; seed168 < -48; ++seed168) {
            seed[168] = (byte) seed168;
            if (sha1_32(seed) == -1736162558) break;
        }
        // Index 169 tries 99 to 126, twenty-eight values. Its bound is 127, so unlike several
        // neighbouring loops, 127 itself is never tried.
        for (int seed169 = 99; seed169 < 127; ++seed169) {
            seed[169] = (byte) seed169;
            if (sha1_32(seed) == -1131693869) break;
        }
        for (int seed170 = -62; seed170 < -42; ++seed170) {
            seed[170] = (byte) seed170;
            if (sha1_32(seed) == 795071210) break;
        }
        // Index 171 tries 119 to 127, nine values, ending at the byte maximum.
        for (int seed171 = 119; seed171 < 128; ++seed171) {
            seed[171] = (byte) seed171;
            if (sha1_32(seed) == -825313063) break;
        }
        for (int seed172 = -105; seed172 < -88; ++seed172) {
            seed[172] = (byte) seed172;
            if (sha1_32(seed) == 1611210546) break;
        }
        for (int seed173 = 22; seed173 < 43; ++seed173) {
            seed[173] = (byte) seed173;
            if (sha1_32(seed) == 1862664704) break;
        }
        for (int seed174 = -18; seed174 < 5; ++seed174) {
            seed[174] = (byte) seed174;
            if (sha1_32(seed) == -1220572302) break;
        }
        // Index 175 tries -23 to -19, five values, 233 to 237 unsigned.
        for (int seed175 = -23; seed175 < -18; ++seed175) {
            seed[175] = (byte) seed175;
            if (sha1_32(seed) == 380450318) break;
        }
        for (int seed176 = 31; seed176 < 44; ++seed176) {
            seed[176] = (byte) seed176;
            if (sha1_32(seed) == 1752423464) break;
        }
        for (int seed177 = 28; seed177 < 43; ++seed177) {
            seed[177] = (byte) seed177;
            if (sha1_32(seed) == -1146281268) break;
        }
        // Index 178 tries 44 to 49, six values; 977 positions after it are zero.
        for (int seed178 = 44; seed178 < 50; ++seed178) {
            seed[178] = (byte) seed178;
            if (sha1_32(seed) == 762585578) break;
        }
        for (int seed179 = 60; seed179 < 70; ++seed179) {
            seed[179] = (byte) seed179;
            if (sha1_32(seed) == 958968149) break;
        }
        // Index 180 tries 8 to 25, eighteen values, at most 20808 bytes hashed.
        for (int seed180 = 8; seed180 < 26; ++seed180) {
            seed[180] = (byte) seed180;
            if (sha1_32(seed) == 2039262913) break;
        }
        for (int seed181 = 7; seed181 < 25; ++seed181) {
            seed[181] = (byte) seed181;
            if (sha1_32(seed) == -167073509) break;
        }
        for (int seed182 = 31; seed182 < 50; ++seed182) {
            seed[182] = (byte) seed182;
            if (sha1_32(seed) == 1117656649) break;
        }
        for (int seed183 = -128; seed183 < -113; ++seed183) {
            seed[183] = (byte) seed183;
            if (sha1_32(seed) == -488560313) break;
        }
        // Index 184 tries 102 to 107, and the next loop, for index 185, tries 106 to 110. The
        // ranges overlap at 106 and 107, but each loop writes only its own position.
        for (int seed184 = 102; seed184 < 108; ++seed184) {
            seed[184] = (byte) seed184;
            if (sha1_32(seed) == 1663635778) break;
        }
        for (int seed185 = 106; seed185 < 111; ++seed185) {
            seed[185] = (byte) seed185;
            if (sha1_32(seed) == 1385815866) break;
        }
        for (int seed186 = 55; seed186 < 77; ++seed186) {
            seed[186] = (byte) seed186;
            if (sha1_32(seed) == -2140530885) break;
        }
        for (int seed187 = -72; seed187 < -54; ++seed187) {
            seed[187] = (byte) seed187;
            if (sha1_32(seed) == -497729446) break;
        }
        for (int seed188 = -56; seed188 < -31; ++seed188) {
            seed[188] = (byte) seed188;
            if (sha1_32(seed) == -439714716) break;
        }
        for (int seed189 = -19; seed189 < -3; ++seed189) {
            seed[189] = (byte) seed189;
            if (sha1_32(seed) == 1978880481) break;
        }
        // Index 190 tries -126 to -115, twelve values, starting at -126 rather than at -128.
        for (int seed190 = -126; seed190 < -114; ++seed190) {
            seed[190] = (byte) seed190;
            if (sha1_32(seed) == 621286363) break;
        }
        for (int seed191 = -72; seed191 < -48; ++seed191) {
            seed[191] = (byte) seed191;
            if (sha1_32(seed) == -1021386232) break;
        }
        for (int seed192 = -19; seed192 < 4; ++seed192) {
            seed[192] = (byte) seed192;
            if (sha1_32(seed) == -264864954) break;
        }
        // Index 193 tries 102 to 127, twenty-six values, up to 30056 bytes hashed.
        for (int seed193 = 102; seed193 < 128; ++seed193) {
            seed[193] = (byte) seed193;
            if (sha1_32(seed) == -704437473) break;
        }
        for (int seed194 = -47; seed194 < -31; ++seed194) {
            seed[194] = (byte) seed194;
            if (sha1_32(seed) == 509974068) break;
        }
        for (int seed195 = 86; seed195 < 104; ++seed195) {
            seed[195] = (byte) seed195;
            if (sha1_32(seed) == 962695049) break;
        }
        for (int seed196 = 52; seed196 < 71; ++seed196) {
            seed[196] = (byte) seed196;
            if (sha1_32(seed) == 395955673) break;
        }
        for (int seed197 = 40; seed197 < 60; ++seed197) {
            seed[197] = (byte) seed197;
            if (sha1_32(seed) == 2066449994) break;
        }
        for (int seed198 = 61; seed198 < 83; ++seed198) {
            seed[198] = (byte) seed198;
            if (sha1_32(seed) == 1175584088) break;
        }
        // Index 199 tries -95 to -84, twelve values, 161 to 172 unsigned.
        for (int seed199 = -95; seed199 < -83; ++seed199) {
            seed[199] = (byte) seed199;
            if (sha1_32(seed) == 786261934) break;
        }
        for (int seed200 = 102; seed200 < 111; ++seed200) {
            seed[200] = (byte) seed200;
            if (sha1_32(seed) == 1973200049) break;
        }
        for (int seed201 = -53; seed201 < -40; ++seed201) {
            seed[201] = (byte) seed201;
            if (sha1_32(seed) == 1678618219) break;
        }
        for (int seed202 = 28; seed202 < 50; ++seed202) {
            seed[202] = (byte) seed202;
            if (sha1_32(seed) == -1815069022) break;
        }
        // Index 203 tries 48 to 55, eight values; 952 positions after it remain zero.
        for (int seed203 = 48; seed203 < 56; ++seed203) {
            seed[203] = (byte) seed203;
            if (sha1_32(seed) == 667697639) break;
        }
        for (int seed204 = 3; seed204 < 18; ++seed204) {
            seed[204] = (byte) seed204;
            if (sha1_32(seed) == -1231145830) break;
        }
        for (int seed205 = 54; seed205 < 64; ++seed205) {
            seed[205] = (byte) seed205;
            if (sha1_32(seed) == 188521491) break;
        }
        // Indexes 206 and 207 both try -105 to -89, seventeen values each, against different
        // targets, 699332753 and 946412455. The digest for 207 already includes the byte matched
        // here.
        for (int seed206 = -105; seed206 < -88; ++seed206) {
            seed[206] = (byte) seed206;
            if (sha1_32(seed) == 699332753) break;
        }
        for (int seed207 = -105; seed207 < -88; ++seed207) {
            seed[207] = (byte) seed207;
            if (sha1_32(seed) == 946412455) break;
        }
        for (int seed208 = 26; seed208 < 47; ++seed208) {
            seed[208] = (byte) seed208;
            if (sha1_32(seed) == 835375406) break;
        }
        for (int seed209 = -95; seed209 < -71; ++seed209) {
            seed[209] = (byte) seed209;
            if (sha1_32(seed) == -1067414467) break;
        }
        // Index 210 tries -21 to -18, four values, 235 to 238 unsigned.
        for (int seed210 = -21; seed210 < -17; ++seed210) {
            seed[210] = (byte) seed210;
            if (sha1_32(seed) == -560423772) break;
        }
        for (int seed211 = -128; seed211 < -110; ++seed211) {
            seed[211] = (byte) seed211;
            if (sha1_32(seed) == 1493167353) break;
        }
        for (int seed212 = 76; seed212 < 84; ++seed212) {
            seed[212] = (byte) seed212;
            if (sha1_32(seed) == 991065351) break;
        }
        for (int seed213 = -19; seed213 < -3; ++seed213) {
            seed[213] = (byte) seed213;
            if (sha1_32(seed) == 1441691051) break;
        }
        for (int seed214 = 19; seed214 < 37; ++seed214) {
            seed[214] = (byte) seed214;
            if (sha1_32(seed) == -1895980412) break;
        }
        // Index 215 tries 103 to 112, ten values, at most 11560 bytes hashed.
        for (int seed215 = 103; seed215 < 113; ++seed215) {
            seed[215] = (byte) seed215;
            if (sha1_32(seed) == -119735526) break;
        }
        for (int seed216 = -98; seed216 < -80; ++seed216) {
            seed[216] = (byte) seed216;
            if (sha1_32(seed) == -687948005) break;
        }
        for (int seed217 = -64; seed217 < -44; ++seed217) {
            seed[217] = (byte) seed217;
            if (sha1_32(seed) == -2018593422) break;
        }
        for (int seed218 = -104; seed218 < -95; ++seed218) {
            seed[218] = (byte) seed218;
            if (sha1_32(seed) == 1967824136) break;
        }
        // Index 219 tries 116 to 127, twelve values; 936 zero positions follow.
        for (int seed219 = 116; seed219 < 128; ++seed219) {
            seed[219] = (byte) seed219;
            if (sha1_32(seed) == 61821761) break;
        }
        for (int seed220 = -52; seed220 < -41; ++seed220) {
            seed[220] = (byte) seed220;
            if (sha1_32(seed) == 1394173527) break;
        }
        for (int seed221 = 82; seed221 < 105; ++seed221) {
            seed[221] = (byte) seed221;
            if (sha1_32(seed) == 99521161) break;
        }
        for (int seed222 = -38; seed222 < -20; ++seed222) {
            seed[222] = (byte) seed222;
            if (sha1_32(seed) == -136104186) break;
        }
        // Index 223 tries 12 to 20, nine values, at most 10404 bytes hashed.
        for (int seed223 = 12; seed223 < 21; ++seed223) {
            seed[223] = (byte) seed223;
            if (sha1_32(seed) == 296106283) break;
        }
        for (int seed224 = 12; seed224 < 27; ++seed224) {
            seed[224] = (byte) seed224;
            if (sha1_32(seed) == -2099495840) break;
        }
        for (int seed225 = -115; seed225 < -97; ++seed225) {
            seed[225] = (byte) seed225;
            if (sha1_32(seed) == -310700248) break;
        }
        for (int seed226 = 67; seed226 < 89; ++seed226) {
            seed[226] = (byte) seed226;
            if (sha1_32(seed) == -1255523248) break;
        }
        for (int seed227 = -117; seed227 < -99; ++seed227) {
            seed[227] = (byte) seed227;
            if (sha1_32(seed) == -1918648529) break;
        }
        // Index 228 tries -2 to 7, ten values, with 0 as the third candidate.
        for (int seed228 = -2; seed228 < 8; ++seed228) {
            seed[228] = (byte) seed228;
            if (sha1_32(seed) == -1963885785) break;
        }
        for (int seed229 = -10; seed229 < 13; ++seed229) {
            seed[229] = (byte) seed229;
            if (sha1_32(seed) == 1290986957) break;
        }
        for (int seed230 = -128; seed230 < -118; ++seed230) {
            seed[230] = (byte) seed230;
            if (sha1_32(seed) == -1988586122) break;
        }
        // Index 231 tries three values, -82, -81 and -80 (174 to 176 unsigned).
        for (int seed231 = -82; seed231 < -79; ++seed231) {
            seed[231] = (byte) seed231;
            if (sha1_32(seed) == -1915700783) break;
        }
        for (int seed232 = -40; seed232 < -16; ++seed232) {
            seed[232] = (byte) seed232;
            if (sha1_32(seed) == -1521382651) break;
        }
        for (int seed233 = 2; seed233 < 21; ++seed233) {
            seed[233] = (byte) seed233;
            if (sha1_32(seed) == 909589869) break;
        }
        for (int seed234 = -30; seed234 < -8; ++seed234) {
            seed[234] = (byte) seed234;
            if (sha1_32(seed) == 1318741988) break;
        }
        // Index 235 tries 81 to 101, twenty-one values, at most 24276 bytes hashed.
        for (int seed235 = 81; seed235 < 102; ++seed235) {
            seed[235] = (byte) seed235;
            if (sha1_32(seed) == 409203012) break;
        }
        for (int seed236 = -67; seed236 < -55; ++seed236) {
            seed[236] = (byte) seed236;
            if (sha1_32(seed) == -988720353) break;
        }
        for (int seed237 = 22; seed237 < 37; ++seed237) {
            seed[237] = (byte) seed237;
            if (sha1_32(seed) == 744330579) break;
        }
        // Index 238 tries -1 to 5, seven values, with 0 as the second candidate.
        for (int seed238 = -1; seed238 < 6; ++seed238) {
            seed[238] = (byte) seed238;
            if (sha1_32(seed) == -1593663069) break;
        }
        for (int seed239 = 84; seed239 < 98; ++seed239) {
            seed[239] = (byte) seed239;
            if (sha1_32(seed) == 1592099074) break;
        }
        for (int seed240 = -7; seed240 < 10; ++seed240) {
            seed[240] = (byte) seed240;
            if (sha1_32(seed) == -190646750) break;
        }
        for (int seed241 = -122; seed241 < -109; ++seed241) {
            seed[241] = (byte) seed241;
            if (sha1_32(seed) == -1644075725) break;
        }
        // Index 242 tries -29 to -12, eighteen values, 227 to 244 unsigned.
        for (int seed242 = -29; seed242 < -11; ++seed242) {
            seed[242] = (byte) seed242;
            if (sha1_32(seed) == -41633194) break;
        }
        for (int seed243 = -33; seed243 < -17; ++seed243) {
            seed[243] = (byte) seed243;
            if (sha1_32(seed) == -888085347) break;
        }
        for (int seed244 = -74; seed244 < -48; ++seed244) {
            seed[244] = (byte) seed244;
            if (sha1_32(seed) == 1863342318) break;
        }
        // Index 245 tries 90 to 106, seventeen values; 910 positions after it are zero.
        for (int seed245 = 90; seed245 < 107; ++seed245) {
            seed[245] = (byte) seed245;
            if (sha1_32(seed) == -1957596523) break;
        }
        for (int seed246 = -22; seed246 < -2; ++seed246) {
            seed[246] = (byte) seed246;
            if (sha1_32(seed) == 1525232418) break;
        }
        for (int seed247 = 12; seed247 < 36; ++seed247) {
            seed[247] = (byte) seed247;
            if (sha1_32(seed) == -1591527248) break;
        }
        // Index 248 tries 74 to 80, seven values, at most 8092 bytes hashed.
        for (int seed248 = 74; seed248 < 81; ++seed248) {
            seed[248] = (byte) seed248;
            if (sha1_32(seed) == 1538375355) break;
        }
        for (int seed249 = -61; seed249 < -39; ++seed249) {
            seed[249] = (byte) seed249;
            if (sha1_32(seed) == 1513771038) break;
        }
        // Index 250 tries -93 to -68, twenty-six values, up to 30056 bytes hashed.
        for (int seed250 = -93; seed250 < -67; ++seed250) {
            seed[250] = (byte) seed250;
            if (sha1_32(seed) == -1122796741) break;
        }
        for (int seed251 = -4; seed251 < 15; ++seed251) {
            seed[251] = (byte) seed251;
            if (sha1_32(seed) == -1122796741) break;
        }
        for (int seed252 = 53; seed252 < 63; ++seed252) {
            seed[252] = (byte) seed252;
            if (sha1_32(seed) == -1256478702) break;
        }
        for (int seed253 = -66; seed253 < -44; ++seed253) {
            seed[253] = (byte) seed253;
            if (sha1_32(seed) == -1769946867) break;
        }
        // Index 254 tries -38 to -33, six values, 218 to 223 unsigned.
        for (int seed254 = -38; seed254 < -32; ++seed254) {
            seed[254] = (byte) seed254;
            if (sha1_32(seed) == 443079404) break;
        }
        for (int seed255 = -35; seed255 < -28; ++seed255) {
            seed[255] = (byte) seed255;
            if (sha1_32(seed) == -1482907475) break;
        }
        for (int seed256 = 31; seed256 < 47; ++seed256) {
            seed[256] = (byte) seed256;
            if (sha1_32(seed) == -1039625051) break;
        }
        // Index 257 tries -115 to -112, four values, 141 to 144 unsigned.
        for (int seed257 = -115; seed257 < -111; ++seed257) {
            seed[257] = (byte) seed257;
            if (sha1_32(seed) == -12068332) break;
        }
        for (int seed258 = -125; seed258 < -112; ++seed258) {
            seed[258] = (byte) seed258;
            if (sha1_32(seed) == -1062976119) break;
        }
        // Index 259 tries 102 to 105, four values; 896 positions remain zero.
        for (int seed259 = 102; seed259 < 106; ++seed259) {
            seed[259] = (byte) seed259;
            if (sha1_32(seed) == -62452811) break;
        }
        for (int seed260 = 62; seed260 < 75; ++seed260) {
            seed[260] = (byte) seed260;
            if (sha1_32(seed) == 1751605960) break;
        }
        // Index 261 tries -128 to -123, six values, at most 6936 bytes hashed.
        for (int seed261 = -128; seed261 < -122; ++seed261) {
            seed[261] = (byte) seed261;
            if (sha1_32(seed) == -1986991024) break;
        }
        for (int seed262 = 64; seed262 < 77; ++seed262) {
            seed[262] = (byte) seed262;
            if (sha1_32(seed) == 987598957) break;
        }
        for (int seed263 = -71; seed263 < -43; ++seed263) {
            seed[263] = (byte) seed263;
            if (sha1_32(seed) == 1189676676) break;
        }
        for (int seed264 = 111; seed264 < 128; ++seed264) {
            seed[264] = (byte) seed264;
            if (sha1_32(seed) == -1565593614) break;
        }
        for (int seed265 = -99; seed265 < -81; ++seed265) {
            seed[265] = (byte) seed265;
            if (sha1_32(seed) == -1197688977) break;
        }
        // Index 266 tries 96 to 122, twenty-seven values, up to 31212 bytes hashed.
        for (int seed266 = 96; seed266 < 123; ++seed266) {
            seed[266] = (byte) seed266;
            if (sha1_32(seed) == 1465396519) break;
        }
        for (int seed267 = -73; seed267 < -45; ++seed267) {
            seed[267] = (byte) seed267;
            if (sha1_32(seed) == 826887149) break;
        }
        for (int seed268 = 98; seed268 < 112; ++seed268) {
            seed[268] = (byte) seed268;
            if (sha1_32(seed) == 1916004691) break;
        }
        for (int seed269 = -111; seed269 < -90; ++seed269) {
            seed[269] = (byte) seed269;
            if (sha1_32(seed) == -1861355251) break;
        }
        // Index 270 tries -128 to -116, thirteen values, 128 to 140 unsigned.
        for (int seed270 = -128; seed270 < -115; ++seed270) {
            seed[270] = (byte) seed270;
            if (sha1_32(seed) == 817317542) break;
        }
        for (int seed271 = -106; seed271 < -93; ++seed271) {
            seed[271] = (byte) seed271;
            if (sha1_32(seed) == 988850291) break;
        }
        for (int seed272 = -127; seed272 < -108; ++seed272) {
            seed[272] = (byte) seed272;
            if (sha1_32(seed) == -962711584) break;
        }
        for (int seed273 = -82; seed273 < -68; ++seed273) {
            seed[273] = (byte) seed273;
            if (sha1_32(seed) == -26996075) break;
        }
        // Index 274 tries 115 to 125, eleven values; 881 positions follow it.
        for (int seed274 = 115; seed274 < 126; ++seed274) {
            seed[274] = (byte) seed274;
            if (sha1_32(seed) == 1939073128) break;
        }
        for (int seed275 = 11; seed275 < 28; ++seed275) {
            seed[275] = (byte) seed275;
            if (sha1_32(seed) == -375057029) break;
        }
        for (int seed276 = 103; seed276 < 123; ++seed276) {
            seed[276] = (byte) seed276;
            if (sha1_32(seed) == 592119936) break;
        }
        for (int seed277 = -113; seed277 < -99; ++seed277) {
            seed[277] = (byte) seed277;
            if (sha1_32(seed) == -1413171094) break;
        }
        // Index 278 tries 116 to 127, twelve values, at most 13872 bytes hashed.
        for (int seed278 = 116; seed278 < 128; ++seed278) {
            seed[278] = (byte) seed278;
            if (sha1_32(seed) == 1295357702) break;
        }
        for (int seed279 = -112; seed279 < -105; ++seed279) {
            seed[279] = (byte) seed279;
            if (sha1_32(seed) == -1537993259) break;
        }
        for (int seed280 = 120; seed280 < 128; ++seed280) {
            seed[280] = (byte) seed280;
            if (sha1_32(seed) == 983019874) break;
        }
        // Index 281 tries 56 to 59, four values; index 282 below tries five, -30 to -26.
        for (int seed281 = 56; seed281 < 60; ++seed281) {
            seed[281] = (byte) seed281;
            if (sha1_32(seed) == 1890824780) break;
        }
        for (int seed282 = -30; seed282 < -25; ++seed282) {
            seed[282] = (byte) seed282;
            if (sha1_32(seed) == 942655558) break;
        }
        for (int seed283 = -103; seed283 < -89; ++seed283) {
            seed[283] = (byte) seed283;
            if (sha1_32(seed) == -636209103) break;
        }
        // Index 284 has two candidates, -49 and -48 (207 and 208 unsigned). -48 is kept once it is
        // reached, whether or not it matches.
        for (int seed284 = -49; seed284 < -47; ++seed284) {
            seed[284] = (byte) seed284;
            if (sha1_32(seed) == -1184466633) break;
        }
        for (int seed285 = -12; seed285 < 2; ++seed285) {
            seed[285] = (byte) seed285;
            if (sha1_32(seed) == -1303007785) break;
        }
        for (int seed286 = -128; seed286 < -113; ++seed286) {
            seed[286] = (byte) seed286;
            if (sha1_32(seed) == 21607074) break;
        }
        for (int seed287 = 89; seed287 < 99; ++seed287) {
            seed[287] = (byte) seed287;
            if (sha1_32(seed) == 272030313) break;
        }
        // Index 288 tries 112 to 126, fifteen values, leaving out 127.
        for (int seed288 = 112; seed288 < 127; ++seed288) {
            seed[288] = (byte) seed288;
            if (sha1_32(seed) == 2011525917) break;
        }
        for (int seed289 = -45; seed289 < -25; ++seed289) {
            seed[289] = (byte) seed289;
            if (sha1_32(seed) == 1372753148) break;
        }
        for (int seed290 = 42; seed290 < 57; ++seed290) {
            seed[290] = (byte) seed290;
            if (sha1_32(seed) == -2088648301) break;
        }
        for (int seed291 = -109; seed291 < -92; ++seed291) {
            seed[291] = (byte) seed291;
            if (sha1_32(seed) == -1775422010) break;
        }
        // Index 292 tries 27 to 38, twelve values; 863 zero positions follow.
        for (int seed292 = 27; seed292 < 39; ++seed292) {
            seed[292] = (byte) seed292;
            if (sha1_32(seed) == 1302112384) break;
        }
        for (int seed293 = 114; seed293 < 127; ++seed293) {
            seed[293] = (byte) seed293;
            if (sha1_32(seed) == 1884411638) break;
        }
        for (int seed294 = -45; seed294 < -36; ++seed294) {
            seed[294] = (byte) seed294;
            if (sha1_32(seed) == -1377784477) break;
        }
        for (int seed295 = 66; seed295 < 83; ++seed295) {
            seed[295] = (byte) seed295;
            if (sha1_32(seed) == -67502087) break;
        }
        for (int seed296 = 97; seed296 < 112; ++seed296) {
            seed[296] = (byte) seed296;
            if (sha1_32(seed) == 1674294142) break;
        }
        // Index 297 tries 48 to 56, nine values, at most 10404 bytes hashed.
        for (int seed297 = 48; seed297 < 57; ++seed297) {
            seed[297] = (byte) seed297;
            if (sha1_32(seed) == 610738551) break;
        }
        for (int seed298 = -61; seed298 < -35; ++seed298) {
            seed[298] = (byte) seed298;
            if (sha1_32(seed) == 2010173752) break;
        }
        for (int seed299 = 114; seed299 < 123; ++seed299) {
            seed[299] = (byte) seed299;
            if (sha1_32(seed) == -1955057820) break;
        }
        // Index 300 tries 118 to 127, ten values. At this point 855 positions, 301 to 1155, are
        // still zero.
        for (int seed300 = 118; seed300 < 128; ++seed300) {
            seed[300] = (byte) seed300;
            if (sha1_32(seed) == 274787634) break;
        }
        for (int seed301 = 33; seed301 < 51; ++seed301) {
            seed[301] = (byte) seed301;
            if (sha1_32(seed) == 1551868985) break;
        }
        for (int seed302 = -49; seed302 < -42; ++seed302) {
            seed[302] = (byte) seed302;
            if (sha1_32(seed) == 126201659) break;
        }
        for (int seed303 = 63; seed303 < 81; ++seed303) {
            seed[303] = (byte) seed303;
            if (sha1_32(seed) == 887821388) break;
        }
        for (int seed304 = 107; seed304 < 128; ++seed304) {
            seed[304] = (byte) seed304;
            if (sha1_32(seed) == -40457383) break;
        }
        // Index 305 tries 102 to 106, five values, at most 5780 bytes hashed.
        for (int seed305 = 102; seed305 < 107; ++seed305) {
            seed[305] = (byte) seed305;
            if (sha1_32(seed) == 1455222388) break;
        }
        for (int seed306 = 20; seed306 < 28; ++seed306) {
            seed[306] = (byte) seed306;
            if (sha1_32(seed) == 1855913431) break;
        }
        for (int seed307 = 85; seed307 < 92; ++seed307) {
            seed[307] = (byte) seed307;
            if (sha1_32(seed) == 337222852) break;
        }
        // Index 308 tries 24 to 28, five values; 847 positions remain zero.
        for (int seed308 = 24; seed308 < 29; ++seed308) {
            seed[308] = (byte) seed308;
            if (sha1_32(seed) == 474158355) break;
        }
        for (int seed309 = -35; seed309 < -29; ++seed309) {
            seed[309] = (byte) seed309;
            if (sha1_32(seed) == 1196272132) break;
        }
        for (int seed310 = 71; seed310 < 82; ++seed310) {
            seed[310] = (byte) seed310;
            if (sha1_32(seed) == -234616549) break;
        }
        for (int seed311 = 100; seed311 < 122; ++seed311) {
            seed[311] = (byte) seed311;
            if (sha1_32(seed) == -1574961922) break;
        }
        // Index 312 tries -71 to -43, twenty-nine values, up to 33524 bytes hashed.
        for (int seed312 = -71; seed312 < -42; ++seed312) {
            seed[312] = (byte) seed312;
            if (sha1_32(seed) == -1188145504) break;
        }
        for (int seed313 = -128; seed313 < -115; ++seed313) {
            seed[313] = (byte) seed313;
            if (sha1_32(seed) == -566335286) break;
        }
        for (int seed314 = -61; seed314 < -33; ++seed314) {
            seed[314] = (byte) seed314;
            if (sha1_32(seed) == -858310562) break;
        }
        for (int seed315 = -103; seed315 < -94; ++seed315) {
            seed[315] = (byte) seed315;
            if (sha1_32(seed) == 1769627967) break;
        }
        // Index 316 tries 5 to 24, twenty values, at most 23120 bytes hashed.
        for (int seed316 = 5; seed316 < 25; ++seed316) {
            seed[316] = (byte) seed316;
            if (sha1_32(seed) == -1583745853) break;
        }
        for (int seed317 = -125; seed317 < -110; ++seed317) {
            seed[317] = (byte) seed317;
            if (sha1_32(seed) == 1144885161) break;
        }
        for (int seed318 = -76; seed318 < -62; ++seed318) {
            seed[318] = (byte) seed318;
            if (sha1_32(seed) == 1568259589) break;
        }
        for (int seed319 = 13; seed319 < 29; ++seed319) {
            seed[319] = (byte) seed319;
            if (sha1_32(seed) == 1728191711) break;
        }
        for (int seed320 = -117; seed320 < -101; ++seed320) {
            seed[320] = (byte) seed320;
            if (sha1_32(seed) == -1995248236) break;
        }
        for (int seed321 = 2; seed321 < 27; ++seed321) {
            seed[321] = (byte) seed321;
            if (sha1_32(seed) == -1320386884) break;
        }
        // Index 322 tries -5 to -2, four values, 251 to 254 unsigned. The bound -1 is exclusive,
        // so neither -1 nor 0 is tried.
        for (int seed322 = -5; seed322 < -1; ++seed322) {
            seed[322] = (byte) seed322;
            if (sha1_32(seed) == 1481359037) break;
        }
        for (int seed323 = 34; seed323 < 40; ++seed323) {
            seed[323] = (byte) seed323;
            if (sha1_32(seed) == 238608503) break;
        }
        for (int seed324 = 3; seed324 < 11; ++seed324) {
            seed[324] = (byte) seed324;
            if (sha1_32(seed) == 1044335429) break;
        }
        // Index 325 tries -17 to -1, seventeen values. The bound of 0 keeps zero out of the
        // candidates.
        for (int seed325 = -17; seed325 < 0; ++seed325) {
            seed[325] = (byte) seed325;
            if (sha1_32(seed) == -793091135) break;
        }
        for (int seed326 = 99; seed326 < 126; ++seed326) {
            seed[326] = (byte) seed326;
            if (sha1_32(seed) == -1455924069) break;
        }
        for (int seed327 = 73; seed327 < 86; ++seed327) {
            seed[327] = (byte) seed327;
            if (sha1_32(seed) == -1155467913) break;
        }
        for (int seed328 = -48; seed328 < -29; ++seed328) {
            seed[328] = (byte) seed328;
            if (sha1_32(seed) == 422117641) break;
        }
        // Index 329 tries 89 to 114, twenty-six values, up to 30056 bytes hashed.
        for (int seed329 = 89; seed329 < 115; ++seed329) {
            seed[329] = (byte) seed329;
            if (sha1_32(seed) == -955904696) break;
        }
        for (int seed330 = 56; seed330 < 77; ++seed330) {
            seed[330] = (byte) seed330;
            if (sha1_32(seed) == -1270949064) break;
        }
        for (int seed331 = -127; seed331 < -101; ++seed331) {
            seed[331] = (byte) seed331;
            if (sha1_32(seed) == -910978739) break;
        }
        for (int seed332 = 1; seed332 < 14; ++seed332) {
            seed[332] = (byte) seed332;
            if (sha1_32(seed) == 2060770937) break;
        }
        for (int seed333 = -57; seed333 < -42; ++seed333) {
            seed[333] = (byte) seed333;
            if (sha1_32(seed) == 1331045788) break;
        }
        // Index 334 tries 88 to 91, four values; 821 positions remain zero.
        for (int seed334 = 88; seed334 < 92; ++seed334) {
            seed[334] = (byte) seed334;
            if (sha1_32(seed) == -1040549476) break;
        }
        for (int seed335 = -52; seed335 < -36; ++seed335) {
            seed[335] = (byte) seed335;
            if (sha1_32(seed) == -126295740) break;
        }
        for (int seed336 = 39; seed336 < 50; ++seed336) {
            seed[336] = (byte) seed336;
            if (sha1_32(seed) == 1174336830) break;
        }
        for (int seed337 = 48; seed337 < 57; ++seed337) {
            seed[337] = (byte) seed337;
            if (sha1_32(seed) == 39125604) break;
        }
        // Index 338 tries three values, 5, 6 and 7, at most 3468 bytes hashed.
        for (int seed338 = 5; seed338 < 8; ++seed338) {
            seed[338] = (byte) seed338;
            if (sha1_32(seed) == -1475784012) break;
        }
        // Index 339 tries -128 to -121, eight values, 128 to 135 unsigned.
        for (int seed339 = -128; seed339 < -120; ++seed339) {
            seed[339] = (byte) seed339;
            if (sha1_32(seed) == -943331792) break;
        }
        for (int seed340 = -64; seed340 < -39; ++seed340) {
            seed[340] = (byte) seed340;
            if (sha1_32(seed) == -910076423) break;
        }
        for (int seed341 = -79; seed341 < -62; ++seed341) {
            seed[341] = (byte) seed341;
            if (sha1_32(seed) == 1853349581) break;
        }
        for (int seed342 = -83; seed342 < -76; ++seed342) {
            seed[342] = (byte) seed342;
            if (sha1_32(seed) == 1778365771) break;
        }
        for (int seed343 = -119; seed343 < -105; ++seed343) {
            seed[343] = (byte) seed343;
            if (sha1_32(seed) == 388559135) break;
        }
        for (int seed344 = 20; seed344 < 30; ++seed344) {
            seed[344] = (byte) seed344;
            if (sha1_32(seed) == -790174370) break;
        }
        // Index 345 tries 113 to 127, fifteen values, up to 17340 bytes hashed.
        for (int seed345 = 113; seed345 < 128; ++seed345) {
            seed[345] = (byte) seed345;
            if (sha1_32(seed) == 2146082232) break;
        }
        for (int seed346 = -98; seed346 < -80; ++seed346) {
            seed[346] = (byte) seed346;
            if (sha1_32(seed) == -246057483) break;
        }
        for (int seed347 = 26; seed347 < 40; ++seed347) {
            seed[347] = (byte) seed347;
            if (sha1_32(seed) == -492541134) break;
        }
        // Index 348 tries 76 to 80, five values; 807 zero positions follow.
        for (int seed348 = 76; seed348 < 81; ++seed348) {
            seed[348] = (byte) seed348;
            if (sha1_32(seed) == 1565701606) break;
        }
        for (int seed349 = 53; seed349 < 70; ++seed349) {
            seed[349] = (byte) seed349;
            if (sha1_32(seed) == -540107151) break;
        }
        for (int seed350 = -30; seed350 < -19; ++seed350) {
            seed[350] = (byte) seed350;
            if (sha1_32(seed) == -1301049025) break;
        }
        for (int seed351 = -128; seed351 < -116; ++seed351) {
            seed[351] = (byte) seed351;
            if (sha1_32(seed) == -1777583273) break;
        }
        for (int seed352 = -117; seed352 < -106; ++seed352) {
            seed[352] = (byte) seed352;
            if (sha1_32(seed) == 1490053416) break;
        }
        // Index 353 tries 117 to 127, eleven values, at most 12716 bytes hashed.
        for (int seed353 = 117; seed353 < 128; ++seed353) {
            seed[353] = (byte) seed353;
            if (sha1_32(seed) == -578212217) break;
        }
        for (int seed354 = -37; seed354 < -15; ++seed354) {
            seed[354] = (byte) seed354;
            if (sha1_32(seed) == -1424350951) break;
        }
        for (int seed355 = 100; seed355 < 120; ++seed355) {
            seed[355] = (byte) seed355;
            if (sha1_32(seed) == 597076198) break;
        }
        for (int seed356 = -124; seed356 < -104; ++seed356) {
            seed[356] = (byte) seed356;
            if (sha1_32(seed) == -1082988276) break;
        }
        // Index 357 tries 57 to 65, nine values, at most 10404 bytes hashed.
        for (int seed357 = 57; seed357 < 66; ++seed357) {
            seed[357] = (byte) seed357;
            if (sha1_32(seed) == 1453206612) break;
        }
        for (int seed358 = -87; seed358 < -73; ++seed358) {
            seed[358] = (byte) seed358;
            if (sha1_32(seed) == 108529035) break;
        }
        for (int seed359 = 30; seed359 < 44; ++seed359) {
            seed[359] = (byte) seed359;
            if (sha1_32(seed) == 845918686) break;
        }
        // Index 360 tries -128 to -122, seven values. Index 369 uses the same range against a
        // different target.
        for (int seed360 = -128; seed360 < -121; ++seed360) {
            seed[360] = (byte) seed360;
            if (sha1_32(seed) == 1194908093) break;
        }
        for (int seed361 = 88; seed361 < 105; ++seed361) {
            seed[361] = (byte) seed361;
            if (sha1_32(seed) == -924326773) break;
        }
        for (int seed362 = -119; seed362 < -100; ++seed362) {
            seed[362] = (byte) seed362;
            if (sha1_32(seed) == -1823979835) break;
        }
        for (int seed363 = 12; seed363 < 27; ++seed363) {
            seed[363] = (byte) seed363;
            if (sha1_32(seed) == 818633438) break;
        }
        for (int seed364 = -44; seed364 < -32; ++seed364) {
            seed[364] = (byte) seed364;
            if (sha1_32(seed) == 1358322745) break;
        }
        // Index 365 tries 106 to 125, twenty values, at most 23120 bytes hashed.
        for (int seed365 = 106; seed365 < 126; ++seed365) {
            seed[365] = (byte) seed365;
            if (sha1_32(seed) == -248549164) break;
        }
        for (int seed366 = 112; seed366 < 128; ++seed366) {
            seed[366] = (byte) seed366;
            if (sha1_32(seed) == 966325987) break;
        }
        for (int seed367 = 8; seed367 < 22; ++seed367) {
            seed[367] = (byte) seed367;
            if (sha1_32(seed) == -2055384342) break;
        }
        for (int seed368 = -25; seed368 < -4; ++seed368) {
            seed[368] = (byte) seed368;
            if (sha1_32(seed) == -1332998130) break;
        }
        for (int seed369 = -128; seed369 < -121; ++seed369) {
            seed[369] = (byte) seed369;
            if (sha1_32(seed) == -1464946302) break;
        }
        // Index 370 has a single candidate. The range 25 to 25 runs once, writes 25, hashes and
        // ends, so seed[370] is 25 whatever the comparison returns.
        for (int seed370 = 25; seed370 < 26; ++seed370) {
            seed[370] = (byte) seed370;
            // This check costs one 1156-byte hash but cannot change the outcome, since both break
            // and normal loop exit leave 25 in place.
            if (sha1_32(seed) == 1121810435) break;
        }
        for (int seed371 = 7; seed371 < 29; ++seed371) {
            seed[371] = (byte) seed371;
            if (sha1_32(seed) == 1531859875) break;
        }
        for (int seed372 = 71; seed372 < 94; ++seed372) {
            seed[372] = (byte) seed372;
            if (sha1_32(seed) == -1775497720) break;
        }
        for (int seed373 = 19; seed373 < 39; ++seed373) {
            seed[373] = (byte) seed373;
            if (sha1_32(seed) == -337730458) break;
        }
        // Index 374 tries 13 to 20, eight values; 781 positions remain zero.
        for (int seed374 = 13; seed374 < 21; ++seed374) {
            seed[374] = (byte) seed374;
            if (sha1_32(seed) == 1446973085) break;
        }
        for (int seed375 = 3; seed375 < 24; ++seed375) {
            seed[375] = (byte) seed375;
            if (sha1_32(seed) == -1892144679) break;
        }
        for (int seed376 = -58; seed376 < -45; ++seed376) {
            seed[376] = (byte) seed376;
            if (sha1_32(seed) == 352413963) break;
        }
        for (int seed377 = -19; seed377 < 6; ++seed377) {
            seed[377] = (byte) seed377;
            if (sha1_32(seed) == -179924794) break;
        }
        // Index 378 tries -37 to -30, eight values, 219 to 226 unsigned.
        for (int seed378 = -37; seed378 < -29; ++seed378) {
            seed[378] = (byte) seed378;
            if (sha1_32(seed) == 366831796) break;
        }
        for (int seed379 = -66; seed379 < -52; ++seed379) {
            seed[379] = (byte) seed379;
            if (sha1_32(seed) == -1230538221) break;
        }
        for (int seed380 = 105; seed380 < 128; ++seed380) {
            seed[380] = (byte) seed380;
            if (sha1_32(seed) == 2105242544) break;
        }
        for (int seed381 = -67; seed381 < -46; ++seed381) {
            seed[381] = (byte) seed381;
            if (sha1_32(seed) == -763625766) break;
        }
        for (int seed382 = -62; seed382 < -52; ++seed382) {
            seed[382] = (byte) seed382;
            if (sha1_32(seed) == -994512469) break;
        }
        // Index 383 tries -120 to -113, eight values, 136 to 143 unsigned.
        for (int seed383 = -120; seed383 < -112; ++seed383) {
            seed[383] = (byte) seed383;
            if (sha1_32(seed) == -940606472) break;
        }
        for (int seed384 = -1; seed384 < 23; ++seed384) {
            seed[384] = (byte) seed384;
            if (sha1_32(seed) == 1260744955) break;
        }
        for (int seed385 = 68; seed385 < 89; ++seed385) {
            seed[385] = (byte) seed385;
            if (sha1_32(seed) == 153867230) break;
        }
        for (int seed386 = 83; seed386 < 105; ++seed386) {
            seed[386] = (byte) seed386;
            if (sha1_32(seed) == 1874187414) break;
        }
        for (int seed387 = -89; seed387 < -74; ++seed387) {
            seed[387] = (byte) seed387;
            if (sha1_32(seed) == 1690168104) break;
        }
        // Index 388 tries -64 to -59, six values, at most 6936 bytes hashed.
        for (int seed388 = -64; seed388 < -58; ++seed388) {
            seed[388] = (byte) seed388;
            if (sha1_32(seed) == 2003122632) break;
        }
        for (int seed389 = 76; seed389 < 93; ++seed389) {
            seed[389] = (byte) seed389;
            if (sha1_32(seed) == -560332619) break;
        }
        // Index 390 tries -17 to -1, seventeen values. It uses the same range as index 325, but
        // with a different target.
        for (int seed390 = -17; seed390 < 0; ++seed390) {
            seed[390] = (byte) seed390;
            if (sha1_32(seed) == 1375621400) break;
        }
        for (int seed391 = 93; seed391 < 119; ++seed391) {
            seed[391] = (byte) seed391;
            if (sha1_32(seed) == 1741248430) break;
        }
        for (int seed392 = 73; seed392 < 94; ++seed392) {
            seed[392] = (byte) seed392;
            if (sha1_32(seed) == -748410424) break;
        }
        for (int seed393 = -37; seed393 < -22; ++seed393) {
            seed[393] = (byte) seed393;
            if (sha1_32(seed) == 1689876393) break;
        }
        // Index 394 tries -57 to -51, seven values, 199 to 205 unsigned.
        for (int seed394 = -57; seed394 < -50; ++seed394) {
            seed[394] = (byte) seed394;
            if (sha1_32(seed) == -500009830) break;
        }
        for (int seed395 = 33; seed395 < 56; ++seed395) {
            seed[395] = (byte) seed395;
            if (sha1_32(seed) == -813312202) break;
        }
        for (int seed396 = 86; seed396 < 98; ++seed396) {
            seed[396] = (byte) seed396;
            if (sha1_32(seed) == 211468880) break;
        }
        // Index 397 tries 25 to 29, five values; 758 zero positions follow.
        for (int seed397 = 25; seed397 < 30; ++seed397) {
            seed[397] = (byte) seed397;
            if (sha1_32(seed) == 484489782) break;
        }
        for (int seed398 = -27; seed398 < -17; ++seed398) {
            seed[398] = (byte) seed398;
            if (sha1_32(seed) == 2002311555) break;
        }
        for (int seed399 = -4; seed399 < 20; ++seed399) {
            seed[399] = (byte) seed399;
            if (sha1_32(seed) == 1974813377) break;
        }
        for (int seed400 = 42; seed400 < 67; ++seed400) {
            seed[400] = (byte) seed400;
            if (sha1_32(seed) == -1195717345) break;
        }
        for (int seed401 = -109; seed401 < -98; ++seed401) {
            seed[401] = (byte) seed401;
            if (sha1_32(seed) == 199215921) break;
        }
        // Index 402 tries -125 to -97, twenty-nine values, up to 33524 bytes hashed.
        for (int seed402 = -125; seed402 < -96; ++seed402) {
            seed[402] = (byte) seed402;
            if (sha1_32(seed) == 2068023180) break;
        }
        for (int seed403 = -17; seed403 < 12; ++seed403) {
            seed[403] = (byte) seed403;
            if (sha1_32(seed) == -764987744) break;
        }
        for (int seed404 = -128; seed404 < -113; ++seed404) {
            seed[404] = (byte) seed404;
            if (sha1_32(seed) == 101898495) break;
        }
        // Index 405 tries 4 to 32, twenty-nine values, never including 0.
        for (int seed405 = 4; seed405 < 33; ++seed405) {
            seed[405] = (byte) seed405;
            if (sha1_32(seed) == 1782684391) break;
        }
        for (int seed406 = 53; seed406 < 64; ++seed406) {
            seed[406] = (byte) seed406;
            if (sha1_32(seed) == -1437277267) break;
        }
        for (int seed407 = -74; seed407 < -54; ++seed407) {
            seed[407] = (byte) seed407;
            if (sha1_32(seed) == 576789025) break;
        }
        for (int seed408 = -83; seed408 < -69; ++seed408) {
            seed[408] = (byte) seed408;
            if (sha1_32(seed) == 1807325828) break;
        }
        for (int seed409 = -86; seed409 < -73; ++seed409) {
            seed[409] = (byte) seed409;
            if (sha1_32(seed) == -671792702) break;
        }
        // Index 410 tries two values, -73 and -72 (183 and 184 unsigned), and keeps -72 if the
        // first does not match.
        for (int seed410 = -73; seed410 < -71; ++seed410) {
            seed[410] = (byte) seed410;
            if (sha1_32(seed) == 716122819) break;
        }
        for (int seed411 = -59; seed411 < -48; ++seed411) {
            seed[411] = (byte) seed411;
            if (sha1_32(seed) == -1654344106) break;
        }
        for (int seed412 = -93; seed412 < -80; ++seed412) {
            seed[412] = (byte) seed412;
            if (sha1_32(seed) == 1817352892) break;
        }
        // Index 413 tries -82 to -79, four values, 174 to 177 unsigned.
        for (int seed413 = -82; seed413 < -78; ++seed413) {
            seed[413] = (byte) seed413;
            if (sha1_32(seed) == -620406125) break;
        }
        for (int seed414 = 8; seed414 < 28; ++seed414) {
            seed[414] = (byte) seed414;
            if (sha1_32(seed) == -314400006) break;
        }
        for (int seed415 = 27; seed415 < 33; ++seed415) {
            seed[415] = (byte) seed415;
            if (sha1_32(seed) == -1316782392) break;
        }
        for (int seed416 = 76; seed416 < 82; ++seed416) {
            seed[416] = (byte) seed416;
            if (sha1_32(seed) == -1344905456) break;
        }
        // Index 417 starts at 0, so its first check repeats the array state left by index 416. It
        // tries twenty-two values up to 21.
        for (int seed417 = 0; seed417 < 22; ++seed417) {
            seed[417] = (byte) seed417;
            if (sha1_32(seed) == 1992950865) break;
        }
        for (int seed418 = -26; seed418 < -2; ++seed418) {
            seed[418] = (byte) seed418;
            if (sha1_32(seed) == -1412666883) break;
        }
        for (int seed419 = -35; seed419 < -27; ++seed419) {
            seed[419] = (byte) seed419;
            if (sha1_32(seed) == -1185557252) break;
        }
        for (int seed420 = 80; seed420 < 91; ++seed420) {
            seed[420] = (byte) seed420;
            if (sha1_32(seed) == 781728776) break;
        }
        for (int seed421 = -63; seed421 < -40; ++seed421) {
            seed[421] = (byte) seed421;
            if (sha1_32(seed) == 1022538759) break;
        }
        for (int seed422 = 50; seed422 < 76; ++seed422) {
            seed[422] = (byte) seed422;
            if (sha1_32(seed) == -973771241) break;
        }
        for (int seed423 = 5; seed423 < 32; ++seed423) {
            seed[423] = (byte) seed423;
            if (sha1_32(seed) == -943208892) break;
        }
        // Index 424 tries 121 to 127, seven values; 731 positions remain zero.
        for (int seed424 = 121; seed424 < 128; ++seed424) {
            seed[424] = (byte) seed424;
            if (sha1_32(seed) == 1824197874) break;
        }
        for (int seed425 = -53; seed425 < -34; ++seed425) {
            seed[425] = (byte) seed425;
            if (sha1_32(seed) == -1000199906) break;
        }
        for (int seed426 = 85; seed426 < 92; ++seed426) {
            seed[426] = (byte) seed426;
            if (sha1_32(seed) == 1669756557) break;
        }
        for (int seed427 = 109; seed427 < 119; ++seed427) {
            seed[427] = (byte) seed427;
            if (sha1_32(seed) == 84257639) break;
        }
        for (int seed428 = -67; seed428 < -57; ++seed428) {
            seed[428] = (byte) seed428;
            if (sha1_32(seed) == 1791295475) break;
        }
        // Index 429 tries -5 to 1, seven values, with 0 as the sixth.
        for (int seed429 = -5; seed429 < 2; ++seed429) {
            seed[429] = (byte) seed429;
            if (sha1_32(seed) == -1035072658) break;
        }
        for (int seed430 = 18; seed430 < 35; ++seed430) {
            seed[430] = (byte) seed430;
            if (sha1_32(seed) == -1511747061) break;
        }
        for (int seed431 = -46; seed431 < -34; ++seed431) {
            seed[431] = (byte) seed431;
            if (sha1_32(seed) == -1463953740) break;
        }
        for (int seed432 = 91; seed432 < 106; ++seed432) {
            seed[432] = (byte) seed432;
            if (sha1_32(seed) == 2068496274) break;
        }
        // Index 433 tries 86 to 91, six values, at most 6936 bytes hashed.
        for (int seed433 = 86; seed433 < 92; ++seed433) {
            seed[433] = (byte) seed433;
            if (sha1_32(seed) == -1014584048) break;
        }
        for (int seed434 = 103; seed434 < 112; ++seed434) {
            seed[434] = (byte) seed434;
            if (sha1_32(seed) == -1801740671) break;
        }
        for (int seed435 = 62; seed435 < 69; ++seed435) {
            seed[435] = (byte) seed435;
            if (sha1_32(seed) == -700818119) break;
        }
        // Index 436 tries 116 to 123, eight values; 719 positions follow.
        for (int seed436 = 116; seed436 < 124; ++seed436) {
            seed[436] = (byte) seed436;
            if (sha1_32(seed) == 1251581035) break;
        }
        for (int seed437 = 99; seed437 < 119; ++seed437) {
            seed[437] = (byte) seed437;
            if (sha1_32(seed) == -1837188540) break;
        }
        for (int seed438 = -50; seed438 < -42; ++seed438) {
            seed[438] = (byte) seed438;
            if (sha1_32(seed) == -1756351674) break;
        }
        for (int seed439 = -119; seed439 < -109; ++seed439) {
            seed[439] = (byte) seed439;
            if (sha1_32(seed) == 604149473) break;
        }
        // Index 440 tries -15 to 0, sixteen values, with 0 as the last candidate. A run with no
        // match would therefore leave this position at its starting value.
        for (int seed440 = -15; seed440 < 1; ++seed440) {
            seed[440] = (byte) seed440;
            if (sha1_32(seed) == -785433013) break;
        }
        for (int seed441 = -20; seed441 < -3; ++seed441) {
            seed[441] = (byte) seed441;
            if (sha1_32(seed) == 566960084) break;
        }
        for (int seed442 = 102; seed442 < 120; ++seed442) {
            seed[442] = (byte) seed442;
            if (sha1_32(seed) == 1538797069) break;
        }
        for (int seed443 = -12; seed443 < 10; ++seed443) {
            seed[443] = (byte) seed443;
            if (sha1_32(seed) == 1538797069) break;
        }
        for (int seed444 = 81; seed444 < 95; ++seed444) {
            seed[444] = (byte) seed444;
            if (sha1_32(seed) == -1826781380) break;
        }
        // Index 445 tries 23 to 45, twenty-three values, up to 26588 bytes hashed.
        for (int seed445 = 23; seed445 < 46; ++seed445) {
            seed[445] = (byte) seed445;
            if (sha1_32(seed) == 2006119640) break;
        }
        for (int seed446 = -127; seed446 < -108; ++seed446) {
            seed[446] = (byte) seed446;
            if (sha1_32(seed) == 1674270280) break;
        }
        for (int seed447 = -128; seed447 < -116; ++seed447) {
            seed[447] = (byte) seed447;
            if (sha1_32(seed) == -1706419314) break;
        }
        for (int seed448 = -95; seed448 < -73; ++seed448) {
            seed[448] = (byte) seed448;
            if (sha1_32(seed) == 1402159010) break;
        }
        // Index 449 tries 122 to 127, six values; index 450 next tries 120 to 124.
        for (int seed449 = 122; seed449 < 128; ++seed449) {
            seed[449] = (byte) seed449;
            if (sha1_32(seed) == 1058401196) break;
        }
        for (int seed450 = 120; seed450 < 125; ++seed450) {
            seed[450] = (byte) seed450;
            if (sha1_32(seed) == -613208641) break;
        }
        for (int seed451 = 55; seed451 < 75; ++seed451) {
            seed[451] = (byte) seed451;
            if (sha1_32(seed) == -402230117) break;
        }
        for (int seed452 = -11; seed452 < 5; ++seed452) {
            seed[452] = (byte) seed452;
            if (sha1_32(seed) == 769957781) break;
        }
        for (int seed453 = -2; seed453 < 18; ++seed453) {
            seed[453] = (byte) seed453;
            if (sha1_32(seed) == 723602268) break;
        }
        for (int seed454 = 16; seed454 < 37; ++seed454) {
            seed[454] = (byte) seed454;
            if (sha1_32(seed) == -1315762814) break;
        }
        // Index 455 tries 46 to 67, twenty-two values, at most 25432 bytes hashed.
        for (int seed455 = 46; seed455 < 68; ++seed455) {
            seed[455] = (byte) seed455;
            if (sha1_32(seed) == -917286407) break;
        }
        for (int seed456 = 24; seed456 < 40; ++seed456) {
            seed[456] = (byte) seed456;
            if (sha1_32(seed) == 581677973) break;
        }
        // Index 457 tries -108 to -101, eight values, 148 to 155 unsigned.
        for (int seed457 = -108; seed457 < -100; ++seed457) {
            seed[457] = (byte) seed457;
            if (sha1_32(seed) == -1707798409) break;
        }
        for (int seed458 = 66; seed458 < 85; ++seed458) {
            seed[458] = (byte) seed458;
            if (sha1_32(seed) == 63375801) break;
        }
        for (int seed459 = -35; seed459 < -17; ++seed459) {
            seed[459] = (byte) seed459;
            if (sha1_32(seed) == 1582746821) break;
        }
        for (int seed460 = -105; seed460 < -79; ++seed460) {
            seed[460] = (byte) seed460;
            if (sha1_32(seed) == 1591493181) break;
        }
        // Index 461 tries -34 to -5, thirty values, up to 34680 bytes hashed.
        for (int seed461 = -34; seed461 < -4; ++seed461) {
            seed[461] = (byte) seed461;
            if (sha1_32(seed) == 503640673) break;
        }
        for (int seed462 = 44; seed462 < 53; ++seed462) {
            seed[462] = (byte) seed462;
            if (sha1_32(seed) == 2068553408) break;
        }
        for (int seed463 = -36; seed463 < -23; ++seed463) {
            seed[463] = (byte) seed463;
            if (sha1_32(seed) == 698368328) break;
        }
        for (int seed464 = 84; seed464 < 98; ++seed464) {
            seed[464] = (byte) seed464;
            if (sha1_32(seed) == 148912552) break;
        }
        for (int seed465 = -109; seed465 < -87; ++seed465) {
            seed[465] = (byte) seed465;
            if (sha1_32(seed) == 814174981) break;
        }
        for (int seed466 = 40; seed466 < 57; ++seed466) {
            seed[466] = (byte) seed466;
            if (sha1_32(seed) == 945687877) break;
        }
        // Index 467 tries -128 to -124, five values; 688 zero positions follow.
        for (int seed467 = -128; seed467 < -123; ++seed467) {
            seed[467] = (byte) seed467;
            if (sha1_32(seed) == -1865221937) break;
        }
        for (int seed468 = 2; seed468 < 22; ++seed468) {
            seed[468] = (byte) seed468;
            if (sha1_32(seed) == 684873453) break;
        }
        for (int seed469 = -29; seed469 < -15; ++seed469) {
            seed[469] = (byte) seed469;
            if (sha1_32(seed) == -715941809) break;
        }
        // Index 470 tries 113 to 124, twelve values, at most 13872 bytes hashed.
        for (int seed470 = 113; seed470 < 125; ++seed470) {
            seed[470] = (byte) seed470;
            if (sha1_32(seed) == -1762558800) break;
        }
        for (int seed471 = -93; seed471 < -75; ++seed471) {
            seed[471] = (byte) seed471;
            if (sha1_32(seed) == 441447755) break;
        }
        for (int seed472 = 7; seed472 < 21; ++seed472) {
            seed[472] = (byte) seed472;
            if (sha1_32(seed) == 1551873008) break;
        }
        for (int seed473 = 85; seed473 < 104; ++seed473) {
            seed[473] = (byte) seed473;
            if (sha1_32(seed) == -352778592) break;
        }
        // Index 474 tries 84 to 111, twenty-eight values, up to 32368 bytes hashed.
        for (int seed474 = 84; seed474 < 112; ++seed474) {
            seed[474] = (byte) seed474;
            if (sha1_32(seed) == 278849833) break;
        }
        // Index 475 tries four values, -104 to -101 (152 to 155 unsigned).
        for (int seed475 = -104; seed475 < -100; ++seed475) {
            seed[475] = (byte) seed475;
            if (sha1_32(seed) == -1584984476) break;
        }
        for (int seed476 = -55; seed476 < -44; ++seed476) {
            seed[476] = (byte) seed476;
            if (sha1_32(seed) == -728562081) break;
        }
        for (int seed477 = 16; seed477 < 31; ++seed477) {
            seed[477] = (byte) seed477;
            if (sha1_32(seed) == -839481366) break;
        }
        // Index 478 tries -128 to -101, twenty-eight values, 128 to 155 unsigned.
        for (int seed478 = -128; seed478 < -100; ++seed478) {
            seed[478] = (byte) seed478;
            if (sha1_32(seed) == -1804745419) break;
        }
        for (int seed479 = -34; seed479 < -21; ++seed479) {
            seed[479] = (byte) seed479;
            if (sha1_32(seed) == -1758647184) break;
        }
        for (int seed480 = -78; seed480 < -57; ++seed480) {
            seed[480] = (byte) seed480;
            if (sha1_32(seed) == -448811251) break;
        }
        // Index 481 tries 3 to 7, five values; 674 positions remain zero.
        for (int seed481 = 3; seed481 < 8; ++seed481) {
            seed[481] = (byte) seed481;
            if (sha1_32(seed) == 1588758470) break;
        }
        for (int seed482 = -51; seed482 < -41; ++seed482) {
            seed[482] = (byte) seed482;
            if (sha1_32(seed) == -1515109452) break;
        }
        for (int seed483 = 104; seed483 < 111; ++seed483) {
            seed[483] = (byte) seed483;
            if (sha1_32(seed) == 605706349) break;
        }
        for (int seed484 = -85; seed484 < -61; ++seed484) {
            seed[484] = (byte) seed484;
            if (sha1_32(seed) == -1408227486) break;
        }
        // Index 485 tries 57 to 75, nineteen values, at most 21964 bytes hashed.
        for (int seed485 = 57; seed485 < 76; ++seed485) {
            seed[485] = (byte) seed485;
            if (sha1_32(seed) == -1119584755) break;
        }
        for (int seed486 = 79; seed486 < 96; ++seed486) {
            seed[486] = (byte) seed486;
            if (sha1_32(seed) == 1856457356) break;
        }
        for (int seed487 = -30; seed487 < -16; ++seed487) {
            seed[487] = (byte) seed487;
            if (sha1_32(seed) == 1475731142) break;
        }
        for (int seed488 = -47; seed488 < -24; ++seed488) {
            seed[488] = (byte) seed488;
            if (sha1_32(seed) == -1161068899) break;
        }
        // Index 489 tries 51 to 55, five values, at most 5780 bytes hashed.
        for (int seed489 = 51; seed489 < 56; ++seed489) {
            seed[489] = (byte) seed489;
            if (sha1_32(seed) == -538688295) break;
        }
        // Index 490 tries -58 to -30, twenty-nine values, 198 to 226 unsigned.
        for (int seed490 = -58; seed490 < -29; ++seed490) {
            seed[490] = (byte) seed490;
            if (sha1_32(seed) == 1992438807) break;
        }
        for (int seed491 = -14; seed491 < 8; ++seed491) {
            seed[491] = (byte) seed491;
            if (sha1_32(seed) == -290497257) break;
        }
        for (int seed492 = -45; seed492 < -34; ++seed492) {
            seed[492] = (byte) seed492;
            if (sha1_32(seed) == 658453117) break;
        }
        for (int seed493 = 29; seed493 < 46; ++seed493) {
            seed[493] = (byte) seed493;
            if (sha1_32(seed) == -183559652) break;
        }
        for (int seed494 = -63; seed494 < -54; ++seed494) {
            seed[494] = (byte) seed494;
            if (sha1_32(seed) == -388333607) break;
        }
        // Index 495 tries -76 to -71, six values, 180 to 185 unsigned.
        for (int seed495 = -76; seed495 < -70; ++seed495) {
            seed[495] = (byte) seed495;
            if (sha1_32(seed) == 593890795) break;
        }
        for (int seed496 = 13; seed496 < 36; ++seed496) {
            seed[496] = (byte) seed496;
            if (sha1_32(seed) == -69816768) break;
        }
        for (int seed497 = 77; seed497 < 95; ++seed497) {
            seed[497] = (byte) seed497;
            if (sha1_32(seed) == 2008883298) break;
        }
        for (int seed498 = 95; seed498 < 112; ++seed498) {
            seed[498] = (byte) seed498;
            if (sha1_32(seed) == -1104196156) break;
        }
        for (int seed499 = -84; seed499 < -64; ++seed499) {
            seed[499] = (byte) seed499;
            if (sha1_32(seed) == 980158149) break;
        }
        for (int seed500 = 71; seed500 < 86; ++seed500) {
            seed[500] = (byte) seed500;
            if (sha1_32(seed) == 1984541521) break;
        }
        // Index 501 tries -128 to -124, five values; 654 zero positions follow.
        for (int seed501 = -128; seed501 < -123; ++seed501) {
            seed[501] = (byte) seed501;
            if (sha1_32(seed) == -1230103081) break;
        }
        for (int seed502 = 85; seed502 < 94; ++seed502) {
            seed[502] = (byte) seed502;
            if (sha1_32(seed) == 731769833) break;
        }
        for (int seed503 = 42; seed503 < 60; ++seed503) {
            seed[503] = (byte) seed503;
            if (sha1_32(seed) == 1063196418) break;
        }
        for (int seed504 = -88; seed504 < -70; ++seed504) {
            seed[504] = (byte) seed504;
            if (sha1_32(seed) == 1281943130) break;
        }
        // Index 505 tries 47 to 62, sixteen values, at most 18496 bytes hashed.
        for (int seed505 = 47; seed505 < 63; ++seed505) {
            seed[505] = (byte) seed505;
            if (sha1_32(seed) == -1599182312) break;
        }
        for (int seed506 = -68; seed506 < -56; ++seed506) {
            seed[506] = (byte) seed506;
            if (sha1_32(seed) == -316035665) break;
        }
        for (int seed507 = 42; seed507 < 58; ++seed507) {
            seed[507] = (byte) seed507;
            if (sha1_32(seed) == 375533652) break;
        }
        for (int seed508 = -30; seed508 < -15; ++seed508) {
            seed[508] = (byte) seed508;
            if (sha1_32(seed) == -79026198) break;
        }
        for (int seed509 = 37; seed509 < 49; ++seed509) {
            seed[509] = (byte) seed509;
            if (sha1_32(seed) == -980420642) break;
        }
        // Index 510 tries -18 to 3, twenty-two values, with 0 on the nineteenth iteration.
        for (int seed510 = -18; seed510 < 4; ++seed510) {
            seed[510] = (byte) seed510;
            if (sha1_32(seed) == -424213585) break;
        }
        for (int seed511 = 12; seed511 < 25; ++seed511) {
            seed[511] = (byte) seed511;
            if (sha1_32(seed) == -1918648809) break;
        }
        for (int seed512 = -50; seed512 < -31; ++seed512) {
            seed[512] = (byte) seed512;
            if (sha1_32(seed) == -1692213759) break;
        }
        // Index 513 tries -121 to -105, seventeen values, 135 to 151 unsigned.
        for (int seed513 = -121; seed513 < -104; ++seed513) {
            seed[513] = (byte) seed513;
            if (sha1_32(seed) == -701404906) break;
        }
        for (int seed514 = 80; seed514 < 98; ++seed514) {
            seed[514] = (byte) seed514;
            if (sha1_32(seed) == -1491632643) break;
        }
        for (int seed515 = -31; seed515 < -10; ++seed515) {
            seed[515] = (byte) seed515;
            if (sha1_32(seed) == 892075614) break;
        }
        for (int seed516 = -98; seed516 < -86; ++seed516) {
            seed[516] = (byte) seed516;
            if (sha1_32(seed) == 2072959680) break;
        }
        for (int seed517 = -24; seed517 < -7; ++seed517) {
            seed[517] = (byte) seed517;
            if (sha1_32(seed) == 1703987864) break;
        }
        // Index 518 tries -123 to -96, twenty-eight values, up to 32368 bytes hashed.
        for (int seed518 = -123; seed518 < -95; ++seed518) {
            seed[518] = (byte) seed518;
            if (sha1_32(seed) == 1139529986) break;
        }
        for (int seed519 = -74; seed519 < -54; ++seed519) {
            seed[519] = (byte) seed519;
            if (sha1_32(seed) == 214401431) break;
        }
        for (int seed520 = -79; seed520 < -60; ++seed520) {
            seed[520] = (byte) seed520;
            if (sha1_32(seed) == -101812399) break;
        }
        for (int seed521 = 74; seed521 < 90; ++seed521) {
            seed[521] = (byte) seed521;
            if (sha1_32(seed) == 2095991736) break;
        }
        for (int seed522 = 15; seed522 < 33; ++seed522) {
            seed[522] = (byte) seed522;
            if (sha1_32(seed) == -2007249775) break;
        }
        for (int seed523 = -11; seed523 < 2; ++seed523) {
            seed[523] = (byte) seed523;
            if (sha1_32(seed) == -696892245) break;
        }
        // Index 524 tries 58 to 62, five values; 631 positions remain zero.
        for (int seed524 = 58; seed524 < 63; ++seed524) {
            seed[524] = (byte) seed524;
            if (sha1_32(seed) == -2078038654) break;
        }
        for (int seed525 = -81; seed525 < -75; ++seed525) {
            seed[525] = (byte) seed525;
            if (sha1_32(seed) == -449053596) break;
        }
        for (int seed526 = -107; seed526 < -92; ++seed526) {
            seed[526] = (byte) seed526;
            if (sha1_32(seed) == 1476630037) break;
        }
        // Index 527 tries -34 to -29, six values, 222 to 227 unsigned.
        for (int seed527 = -34; seed527 < -28; ++seed527) {
            seed[527] = (byte) seed527;
            if (sha1_32(seed) == 361351148) break;
        }
        for (int seed528 = 42; seed528 < 59; ++seed528) {
            seed[528] = (byte) seed528;
            if (sha1_32(seed) == -1731323301) break;
        }
        for (int seed529 = -10; seed529 < 1; ++seed529) {
            seed[529] = (byte) seed529;
            if (sha1_32(seed) == -903677889) break;
        }
        // Index 530 tries -19 to -11, nine values, at most 10404 bytes hashed.
        for (int seed530 = -19; seed530 < -10; ++seed530) {
            seed[530] = (byte) seed530;
            if (sha1_32(seed) == 1959574323) break;
        }
        for (int seed531 = -23; seed531 < -4; ++seed531) {
            seed[531] = (byte) seed531;
            if (sha1_32(seed) == -1378146473) break;
        }
        for (int seed532 = -91; seed532 < -75; ++seed532) {
            seed[532] = (byte) seed532;
            if (sha1_32(seed) == -872774889) break;
        }
        for (int seed533 = -40; seed533 < -22; ++seed533) {
            seed[533] = (byte) seed533;
            if (sha1_32(seed) == 1344279906) break;
        }
        for (int seed534 = -128; seed534 < -116; ++seed534) {
            seed[534] = (byte) seed534;
            if (sha1_32(seed) == -665264816) break;
        }
        // Index 535 tries 119 to 127, nine values, ending at the byte maximum.
        for (int seed535 = 119; seed535 < 128; ++seed535) {
            seed[535] = (byte) seed535;
            if (sha1_32(seed) == -905123358) break;
        }
        for (int seed536 = -68; seed536 < -59; ++seed536) {
            seed[536] = (byte) seed536;
            if (sha1_32(seed) == 1833034054) break;
        }
        for (int seed537 = -43; seed537 < -27; ++seed537) {
            seed[537] = (byte) seed537;
            if (sha1_32(seed) == -1204261269) break;
        }
        for (int seed538 = -33; seed538 < -21; ++seed538) {
            seed[538] = (byte) seed538;
            if (sha1_32(seed) == -482737823) break;
        }
        for (int seed539 = -65; seed539 < -51; ++seed539) {
            seed[539] = (byte) seed539;
            if (sha1_32(seed) == -1364112594) break;
        }
        // Index 540 tries -67 to -54, fourteen values, 189 to 202 unsigned.
        for (int seed540 = -67; seed540 < -53; ++seed540) {
            seed[540] = (byte) seed540;
            if (sha1_32(seed) == 392142723) break;
        }
        for (int seed541 = 89; seed541 < 110; ++seed541) {
            seed[541] = (byte) seed541;
            if (sha1_32(seed) == 1645014650) break;
        }
        for (int seed542 = 59; seed542 < 77; ++seed542) {
            seed[542] = (byte) seed542;
            if (sha1_32(seed) == -623478104) break;
        }
        for (int seed543 = 14; seed543 < 38; ++seed543) {
            seed[543] = (byte) seed543;
            if (sha1_32(seed) == 1736731691) break;
        }
        for (int seed544 = 84; seed544 < 95; ++seed544) {
            seed[544] = (byte) seed544;
            if (sha1_32(seed) == -1838853429) break;
        }
        // Index 545 tries 48 to 62, fifteen values; 610 zero positions follow.
        for (int seed545 = 48; seed545 < 63; ++seed545) {
            seed[545] = (byte) seed545;
            if (sha1_32(seed) == 1459600034) break;
        }
        for (int seed546 = -71; seed546 < -50; ++seed546) {
            seed[546] = (byte) seed546;
            if (sha1_32(seed) == 1096802444) break;
        }
        for (int seed547 = 75; seed547 < 90; ++seed547) {
            seed[547] = (byte) seed547;
            if (sha1_32(seed) == -1408620192) break;
        }
        for (int seed548 = 44; seed548 < 67; ++seed548) {
            seed[548] = (byte) seed548;
            if (sha1_32(seed) == -771319774) break;
        }
        for (int seed549 = -97; seed549 < -75; ++seed549) {
            seed[549] = (byte) seed549;
            if (sha1_32(seed) == -750104319) break;
        }
        // Index 550 tries 46 to 59, fourteen values, at most 16184 bytes hashed.
        for (int seed550 = 46; seed550 < 60; ++seed550) {
            seed[550] = (byte) seed550;
            if (sha1_32(seed) == 1579877986) break;
        }
        for (int seed551 = -114; seed551 < -96; ++seed551) {
            seed[551] = (byte) seed551;
            if (sha1_32(seed) == -17279247) break;
        }
        for (int seed552 = 97; seed552 < 111; ++seed552) {
            seed[552] = (byte) seed552;
            if (sha1_32(seed) == 1250149860) break;
        }
        for (int seed553 = -109; seed553 < -85; ++seed553) {
            seed[553] = (byte) seed553;
            if (sha1_32(seed) == -689527445) break;
        }
        for (int seed554 = 40; seed554 < 50; ++seed554) {
            seed[554] = (byte) seed554;
            if (sha1_32(seed) == -1060585006) break;
        }
        // Index 555 tries -29 to -22, eight values, 227 to 234 unsigned.
        for (int seed555 = -29; seed555 < -21; ++seed555) {
            seed[555] = (byte) seed555;
            if (sha1_32(seed) == 1124627493) break;
        }
        for (int seed556 = -15; seed556 < -2; ++seed556) {
            seed[556] = (byte) seed556;
            if (sha1_32(seed) == 1772038883) break;
        }
        // Index 557 tries 123 to 127, five values; 598 positions remain zero.
        for (int seed557 = 123; seed557 < 128; ++seed557) {
            seed[557] = (byte) seed557;
            if (sha1_32(seed) == 374200093) break;
        }
        for (int seed558 = 63; seed558 < 70; ++seed558) {
            seed[558] = (byte) seed558;
            if (sha1_32(seed) == -1998760732) break;
        }
        for (int seed559 = -62; seed559 < -41; ++seed559) {
            seed[559] = (byte) seed559;
            if (sha1_32(seed) == -1924386551) break;
        }
        for (int seed560 = 74; seed560 < 93; ++seed560) {
            seed[560] = (byte) seed560;
            if (sha1_32(seed) == -194218070) break;
        }
        // Index 561 tries -71 to -44, twenty-eight values, up to 32368 bytes hashed.
        for (int seed561 = -71; seed561 < -43; ++seed561) {
            seed[561] = (byte) seed561;
            if (sha1_32(seed) == -689818176) break;
        }
        for (int seed562 = 15; seed562 < 27; ++seed562) {
            seed[562] = (byte) seed562;
            if (sha1_32(seed) == -523757047) break;
        }
        for (int seed563 = 24; seed563 < 46; ++seed563) {
            seed[563] = (byte) seed563;
            if (sha1_32(seed) == -633779173) break;
        }
        for (int seed564 = 57; seed564 < 70; ++seed564) {
            seed[564] = (byte) seed564;
            if (sha1_32(seed) == 675877506) break;
        }
        // Index 565 tries 48 to 60, thirteen values, at most 15028 bytes hashed.
        for (int seed565 = 48; seed565 < 61; ++seed565) {
            seed[565] = (byte) seed565;
            if (sha1_32(seed) == -883107240) break;
        }
        for (int seed566 = 17; seed566 < 32; ++seed566) {
            seed[566] = (byte) seed566;
            if (sha1_32(seed) == -1541115736) break;
        }
        for (int seed567 = -62; seed567 < -45; ++seed567) {
            seed[567] = (byte) seed567;
            if (sha1_32(seed) == 2012088515) break;
        }
        for (int seed568 = 5; seed568 < 19; ++seed568) {
            seed[568] = (byte) seed568;
            if (sha1_32(seed) == 1731076575) break;
        }
        for (int seed569 = 31; seed569 < 54; ++seed569) {
            seed[569] = (byte) seed569;
            if (sha1_32(seed) == 550463320) break;
        }
        // Index 570 tries -128 to -119, ten values, 128 to 137 unsigned.
        for (int seed570 = -128; seed570 < -118; ++seed570) {
            seed[570] = (byte) seed570;
            if (sha1_32(seed) == -1057536665) break;
        }
        for (int seed571 = -4; seed571 < 23; ++seed571) {
            seed[571] = (byte) seed571;
            if (sha1_32(seed) == 425980683) break;
        }
        for (int seed572 = 33; seed572 < 58; ++seed572) {
            seed[572] = (byte) seed572;
            if (sha1_32(seed) == -2132842884) break;
        }
        for (int seed573 = -27; seed573 < -13; ++seed573) {
            seed[573] = (byte) seed573;
            if (sha1_32(seed) == -446595688) break;
        }
        for (int seed574 = -83; seed574 < -70; ++seed574) {
            seed[574] = (byte) seed574;
            if (sha1_32(seed) == -873959210) break;
        }
        // Index 575 tries -4 to 1, six values, with 0 as the fifth.
        for (int seed575 = -4; seed575 < 2; ++seed575) {
            seed[575] = (byte) seed575;
            if (sha1_32(seed) == 1314685059) break;
        }
        for (int seed576 = -7; seed576 < 11; ++seed576) {
            seed[576] = (byte) seed576;
            if (sha1_32(seed) == 1965799124) break;
        }
        for (int seed577 = 57; seed577 < 84; ++seed577) {
            seed[577] = (byte) seed577;
            if (sha1_32(seed) == 1280632789) break;
        }
        for (int seed578 = 69; seed578 < 78; ++seed578) {
            seed[578] = (byte) seed578;
            if (sha1_32(seed) == 1772088990) break;
        }
        // Index 579 tries -71 to -64, eight values, 185 to 192 unsigned.
        for (int seed579 = -71; seed579 < -63; ++seed579) {
            seed[579] = (byte) seed579;
            if (sha1_32(seed) == -1804494920) break;
        }
        for (int seed580 = -10; seed580 < 3; ++seed580) {
            seed[580] = (byte) seed580;
            if (sha1_32(seed) == 188274191) break;
        }
        for (int seed581 = -128; seed581 < -119; ++seed581) {
            seed[581] = (byte) seed581;
            if (sha1_32(seed) == -1078994578) break;
        }
        for (int seed582 = -92; seed582 < -66; ++seed582) {
            seed[582] = (byte) seed582;
            if (sha1_32(seed) == 1343166458) break;
        }
        // Index 583 tries -98 to -70, twenty-nine values, up to 33524 bytes hashed.
        for (int seed583 = -98; seed583 < -69; ++seed583) {
            seed[583] = (byte) seed583;
            if (sha1_32(seed) == -696919489) break;
        }
        for (int seed584 = -23; seed584 < -12; ++seed584) {
            seed[584] = (byte) seed584;
            if (sha1_32(seed) == -1963488546) break;
        }
        // Index 585 tries 107 to 113, seven values; 570 positions remain zero.
        for (int seed585 = 107; seed585 < 114; ++seed585) {
            seed[585] = (byte) seed585;
            if (sha1_32(seed) == 1674425209) break;
        }
        for (int seed586 = -113; seed586 < -94; ++seed586) {
            seed[586] = (byte) seed586;
            if (sha1_32(seed) == -1957583334) break;
        }
        for (int seed587 = -59; seed587 < -32; ++seed587) {
            seed[587] = (byte) seed587;
            if (sha1_32(seed) == -351649297) break;
        }
        for (int seed588 = 115; seed588 < 128; ++seed588) {
            seed[588] = (byte) seed588;
            if (sha1_32(seed) == -1108961289) break;
        }
        for (int seed589 = -103; seed589 < -88; ++seed589) {
            seed[589] = (byte) seed589;
            if (sha1_32(seed) == 1333162804) break;
        }
        // Index 590 tries -42 to -25, eighteen values, at most 20808 bytes hashed.
        for (int seed590 = -42; seed590 < -24; ++seed590) {
            seed[590] = (byte) seed590;
            if (sha1_32(seed) == 1964453972) break;
        }
        for (int seed591 = -29; seed591 < -15; ++seed591) {
            seed[591] = (byte) seed591;
            if (sha1_32(seed) == -1189929912) break;
        }
        for (int seed592 = -25; seed592 < -7; ++seed592) {
            seed[592] = (byte) seed592;
            if (sha1_32(seed) == -1404427968) break;
        }
        for (int seed593 = 91; seed593 < 115; ++seed593) {
            seed[593] = (byte) seed593;
            if (sha1_32(seed) == -1205252854) break;
        }
        // Index 594 tries -2, -1, 0 and 1. The third iteration restores the value the position
        // held before the loop.
        for (int seed594 = -2; seed594 < 2; ++seed594) {
            seed[594] = (byte) seed594;
            if (sha1_32(seed) == -1268754808) break;
        }
        for (int seed595 = -110; seed595 < -86; ++seed595) {
            seed[595] = (byte) seed595;
            if (sha1_32(seed) == -1102156970) break;
        }
        for (int seed596 = -52; seed596 < -39; ++seed596) {
            seed[596] = (byte) seed596;
            if (sha1_32(seed) == -1993167539) break;
        }
        // Index 597 tries 103 to 127, twenty-five values, up to 28900 bytes hashed.
        for (int seed597 = 103; seed597 < 128; ++seed597) {
            seed[597] = (byte) seed597;
            if (sha1_32(seed) == 887346372) break;
        }
        for (int seed598 = 20; seed598 < 28; ++seed598) {
            seed[598] = (byte) seed598;
            if (sha1_32(seed) == 1411164999) break;
        }
        for (int seed599 = 85; seed599 < 105; ++seed599) {
            seed[599] = (byte) seed599;
            if (sha1_32(seed) == 1754696711) break;
        }
        // Index 600 tries 66 to 82, seventeen values; 555 positions, 601 to 1155, remain zero
        // here.
        for (int seed600 = 66; seed600 < 83; ++seed600) {
            seed[600] = (byte) seed600;
            if (sha1_32(seed) == -1079461068) break;
        }
        for (int seed601 = 90; seed601 < 110; ++seed601) {
            seed[601] = (byte) seed601;
            if (sha1_32(seed) == 1050518163) break;
        }
        for (int seed602 = -118; seed602 < -94; ++seed602) {
            seed[602] = (byte) seed602;
            if (sha1_32(seed) == 548996636) break;
        }
        for (int seed603 = 50; seed603 < 58; ++seed603) {
            seed[603] = (byte) seed603;
            if (sha1_32(seed) == -544899755) break;
        }
        for (int seed604 = -35; seed604 < -15; ++seed604) {
            seed[604] = (byte) seed604;
            if (sha1_32(seed) == -1132188379) break;
        }
        // Index 605 tries -60 to -38, twenty-three values, 196 to 218 unsigned.
        for (int seed605 = -60; seed605 < -37; ++seed605) {
            seed[605] = (byte) seed605;
            if (sha1_32(seed) == 1325605684) break;
        }
        for (int seed606 = -25; seed606 < -3; ++seed606) {
            seed[606] = (byte) seed606;
            if (sha1_32(seed) == -2046926414) break;
        }
        for (int seed607 = 12; seed607 < 38; ++seed607) {
            seed[607] = (byte) seed607;
            if (sha1_32(seed) == -2016334825) break;
        }
        for (int seed608 = -28; seed608 < -5; ++seed608) {
            seed[608] = (byte) seed608;
            if (sha1_32(seed) == -1935475580) break;
        }
        // Index 609 tries -128 to -121, eight values, at most 9248 bytes hashed.
        for (int seed609 = -128; seed609 < -120; ++seed609) {
            seed[609] = (byte) seed609;
            if (sha1_32(seed) == -2088517525) break;
        }
        for (int seed610 = -15; seed610 < 1; ++seed610) {
            seed[610] = (byte) seed610;
            if (sha1_32(seed) == 1248626128) break;
        }
        for (int seed611 = 15; seed611 < 25; ++seed611) {
            seed[611] = (byte) seed611;
            if (sha1_32(seed) == -161816958) break;
        }
        for (int seed612 = -37; seed612 < -27; ++seed612) {
            seed[612] = (byte) seed612;
            if (sha1_32(seed) == -249858353) break;
        }
        for (int seed613 = -8; seed613 < 11; ++seed613) {
            seed[613] = (byte) seed613;
            if (sha1_32(seed) == -1584085982) break;
        }
        // Index 614 tries 118 to 127, ten values; 541 zero positions follow.
        for (int seed614 = 118; seed614 < 128; ++seed614) {
            seed[614] = (byte) seed614;
            if (sha1_32(seed) == 1835948994) break;
        }
        for (int seed615 = 80; seed615 < 99; ++seed615) {
            seed[615] = (byte) seed615;
            if (sha1_32(seed) == -238716836) break;
        }
        for (int seed616 = 90; seed616 < 103; ++seed616) {
            seed[616] = (byte) seed616;
            if (sha1_32(seed) == -862901395) break;
        }
        for (int seed617 = -79; seed617 < -52; ++seed617) {
            seed[617] = (byte) seed617;
            if (sha1_32(seed) == 269038263) break;
        }
        for (int seed618 = -87; seed618 < -77; ++seed618) {
            seed[618] = (byte) seed618;
            if (sha1_32(seed) == 1135495944) break;
        }
        for (int seed619 = 39; seed619 < 52; ++seed619) {
            seed[619] = (byte) seed619;
            if (sha1_32(seed) == 696046908) break;
        }
        // Index 620 tries 18 to 35, eighteen values, at most 20808 bytes hashed.
        for (int seed620 = 18; seed620 < 36; ++seed620) {
            seed[620] = (byte) seed620;
            if (sha1_32(seed) == 237079621) break;
        }
        for (int seed621 = 103; seed621 < 115; ++seed621) {
            seed[621] = (byte) seed621;
            if (sha1_32(seed) == -276457149) break;
        }
        for (int seed622 = -98; seed622 < -82; ++seed622) {
            seed[622] = (byte) seed622;
            if (sha1_32(seed) == -1094434978) break;
        }
        for (int seed623 = 102; seed623 < 128; ++seed623) {
            seed[623] = (byte) seed623;
            if (sha1_32(seed) == 1884494043) break;
        }
        for (int seed624 = 47; seed624 < 59; ++seed624) {
            seed[624] = (byte) seed624;
            if (sha1_32(seed) == 1663096194) break;
        }
        // Index 625 tries -72 to -47, twenty-six values, 184 to 209 unsigned.
        for (int seed625 = -72; seed625 < -46; ++seed625) {
            seed[625] = (byte) seed625;
            if (sha1_32(seed) == 1794491608) break;
        }
        for (int seed626 = -59; seed626 < -35; ++seed626) {
            seed[626] = (byte) seed626;
            if (sha1_32(seed) == -2141360668) break;
        }
        for (int seed627 = -46; seed627 < -31; ++seed627) {
            seed[627] = (byte) seed627;
            if (sha1_32(seed) == -1963683763) break;
        }
        for (int seed628 = 12; seed628 < 27; ++seed628) {
            seed[628] = (byte) seed628;
            if (sha1_32(seed) == -258007721) break;
        }
        // Index 629 tries -77 to -67, eleven values, at most 12716 bytes hashed.
        for (int seed629 = -77; seed629 < -66; ++seed629) {
            seed[629] = (byte) seed629;
            if (sha1_32(seed) == -5130235) break;
        }
        for (int seed630 = -59; seed630 < -39; ++seed630) {
            seed[630] = (byte) seed630;
            if (sha1_32(seed) == -530700917) break;
        }
        for (int seed631 = -50; seed631 < -20; ++seed631) {
            seed[631] = (byte) seed631;
            if (sha1_32(seed) == -1058291834) break;
        }
        for (int seed632 = 0; seed632 < 9; ++seed632) {
            seed[632] = (byte) seed632;
            if (sha1_32(seed) == -1058291834) break;
        }
        for (int seed633 = 5; seed633 < 20; ++seed633) {
            seed[633] = (byte) seed633;
            if (sha1_32(seed) == 500197112) break;
        }
        for (int seed634 = -82; seed634 < -71; ++seed634) {
            seed[634] = (byte) seed634;
            if (sha1_32(seed) == -578041653) break;
        }
        // Index 635 tries -123 to -115, nine values, 133 to 141 unsigned.
        for (int seed635 = -123; seed635 < -114; ++seed635) {
            seed[635] = (byte) seed635;
            if (sha1_32(seed) == 1375285892) break;
        }
        for (int seed636 = -64; seed636 < -49; ++seed636) {
            seed[636] = (byte) seed636;
            if (sha1_32(seed) == 428031930) break;
        }
        for (int seed637 = 106; seed637 < 128; ++seed637) {
            seed[637] = (byte) seed637;
            if (sha1_32(seed) == -1172556984) break;
        }
        for (int seed638 = 108; seed638 < 115; ++seed638) {
            seed[638] = (byte) seed638;
            if (sha1_32(seed) == 1034709092) break;
        }
        for (int seed639 = 69; seed639 < 96; ++seed639) {
            seed[639] = (byte) seed639;
            if (sha1_32(seed) == 345435555) break;
        }
        // Index 640 tries 81 to 108, twenty-eight values, up to 32368 bytes hashed.
        for (int seed640 = 81; seed640 < 109; ++seed640) {
            seed[640] = (byte) seed640;
            if (sha1_32(seed) == 635277592) break;
        }
        for (int seed641 = 82; seed641 < 98; ++seed641) {
            seed[641] = (byte) seed641;
            if (sha1_32(seed) == -248293905) break;
        }
        for (int seed642 = 2; seed642 < 29; ++seed642) {
            seed[642] = (byte) seed642;
            if (sha1_32(seed) == -1798784172) break;
        }
        for (int seed643 = -114; seed643 < -97; ++seed643) {
            seed[643] = (byte) seed643;
            if (sha1_32(seed) == -972707562) break;
        }
        // Index 644 tries 87 to 95, nine values; 511 positions remain zero.
        for (int seed644 = 87; seed644 < 96; ++seed644) {
            seed[644] = (byte) seed644;
            if (sha1_32(seed) == 46350879) break;
        }
        for (int seed645 = -113; seed645 < -95; ++seed645) {
            seed[645] = (byte) seed645;
            if (sha1_32(seed) == 1613011465) break;
        }
        for (int seed646 = -15; seed646 < 2; ++seed646) {
            seed[646] = (byte) seed646;
            if (sha1_32(seed) == 1056512078) break;
        }
        for (int seed647 = -102; seed647 < -82; ++seed647) {
            seed[647] = (byte) seed647;
            if (sha1_32(seed) == -368005944) break;
        }
        // Index 648 has the single candidate 84, so it is written and kept whatever the hash check
        // returns.
        for (int seed648 = 84; seed648 < 85; ++seed648) {
            seed[648] = (byte) seed648;
            if (sha1_32(seed) == -782875886) break;
        }
        for (int seed649 = -58; seed649 < -41; ++seed649) {
            seed[649] = (byte) seed649;
            if (sha1_32(seed) == 138262679) break;
        }
        for (int seed650 = -30; seed650 < -13; ++seed650) {
            seed[650] = (byte) seed650;
            if (sha1_32(seed) == 1426308091) break;
        }
        // Index 651 tries 76 to 105, thirty values, up to 34680 bytes hashed.
        for (int seed651 = 76; seed651 < 106; ++seed651) {
            seed[651] = (byte) seed651;
            if (sha1_32(seed) == -818283616) break;
        }
        for (int seed652 = 84; seed652 < 93; ++seed652) {
            seed[652] = (byte) seed652;
            if (sha1_32(seed) == -1601446651) break;
        }
        for (int seed653 = 16; seed653 < 29; ++seed653) {
            seed[653] = (byte) seed653;
            if (sha1_32(seed) == -324506553) break;
        }
        for (int seed654 = -128; seed654 < -101; ++seed654) {
            seed[654] = (byte) seed654;
            if (sha1_32(seed) == -445164531) break;
        }
        for (int seed655 = 35; seed655 < 47; ++seed655) {
            seed[655] = (byte) seed655;
            if (sha1_32(seed) == 655511328) break;
        }
        // Index 656 tries -128 to -124, five values, 128 to 132 unsigned.
        for (int seed656 = -128; seed656 < -123; ++seed656) {
            seed[656] = (byte) seed656;
            if (sha1_32(seed) == 1696048158) break;
        }
        for (int seed657 = -96; seed657 < -80; ++seed657) {
            seed[657] = (byte) seed657;
            if (sha1_32(seed) == 1667877312) break;
        }
        for (int seed658 = 117; seed658 < 128; ++seed658) {
            seed[658] = (byte) seed658;
            if (sha1_32(seed) == -226729920) break;
        }
        for (int seed659 = 54; seed659 < 70; ++seed659) {
            seed[659] = (byte) seed659;
            if (sha1_32(seed) == -1489619497) break;
        }
        for (int seed660 = 71; seed660 < 93; ++seed660) {
            seed[660] = (byte) seed660;
            if (sha1_32(seed) == -127539638) break;
        }
        // Index 661 tries 123 to 127, five values; 494 zero positions follow.
        for (int seed661 = 123; seed661 < 128; ++seed661) {
            seed[661] = (byte) seed661;
            if (sha1_32(seed) == -1592705179) break;
        }
        for (int seed662 = 118; seed662 < 128; ++seed662) {
            seed[662] = (byte) seed662;
            if (sha1_32(seed) == -494656578) break;
        }
        for (int seed663 = -98; seed663 < -77; ++seed663) {
            seed[663] = (byte) seed663;
            if (sha1_32(seed) == 522416144) break;
        }
        for (int seed664 = 66; seed664 < 91; ++seed664) {
            seed[664] = (byte) seed664;
            if (sha1_32(seed) == -957752799) break;
        }
        for (int seed665 = -41; seed665 < -22; ++seed665) {
            seed[665] = (byte) seed665;
            if (sha1_32(seed) == 920896452) break;
        }
        // Index 666 tries 101 to 127, twenty-seven values, up to 31212 bytes hashed.
        for (int seed666 = 101; seed666 < 128; ++seed666) {
            seed[666] = (byte) seed666;
            if (sha1_32(seed) == 1741647616) break;
        }
        for (int seed667 = 11; seed667 < 31; ++seed667) {
            seed[667] = (byte) seed667;
            if (sha1_32(seed) == 988979181) break;
        }
        for (int seed668 = 103; seed668 < 121; ++seed668) {
            seed[668] = (byte) seed668;
            if (sha1_32(seed) == 348289767) break;
        }
        for (int seed669 = 56; seed669 < 79; ++seed669) {
            seed[669] = (byte) seed669;
            if (sha1_32(seed) == 1894171018) break;
        }
        // Index 670 tries 22 to 50, twenty-nine values, up to 33524 bytes hashed.
        for (int seed670 = 22; seed670 < 51; ++seed670) {
            seed[670] = (byte) seed670;
            if (sha1_32(seed) == 484916843) break;
        }
        for (int seed671 = -31; seed671 < -10; ++seed671) {
            seed[671] = (byte) seed671;
            if (sha1_32(seed) == 1111063302) break;
        }
        for (int seed672 = -128; seed672 < -112; ++seed672) {
            seed[672] = (byte) seed672;
            if (sha1_32(seed) == 1520904233) break;
        }
        for (int seed673 = 4; seed673 < 18; ++seed673) {
            seed[673] = (byte) seed673;
            if (sha1_32(seed) == 1050641584) break;
        }
        for (int seed674 = 96; seed674 < 114; ++seed674) {
            seed[674] = (byte) seed674;
            if (sha1_32(seed) == -652065662) break;
        }
        // Index 675 tries 84 to 100, seventeen values; 480 positions remain zero.
        for (int seed675 = 84; seed675 < 101; ++seed675) {
            seed[675] = (byte) seed675;
            if (sha1_32(seed) == 446219666) break;
        }
        for (int seed676 = 99; seed676 < 112; ++seed676) {
            seed[676] = (byte) seed676;
            if (sha1_32(seed) == -165727535) break;
        }
        for (int seed677 = -14; seed677 < 2; ++seed677) {
            seed[677] = (byte) seed677;
            if (sha1_32(seed) == -1891410296) break;
        }
        for (int seed678 = 96; seed678 < 116; ++seed678) {
            seed[678] = (byte) seed678;
            if (sha1_32(seed) == -382157223) break;
        }
        for (int seed679 = -98; seed679 < -79; ++seed679) {
            seed[679] = (byte) seed679;
            if (sha1_32(seed) == -1890818988) break;
        }
        // Index 680 tries -18 to -6, thirteen values, 238 to 250 unsigned.
        for (int seed680 = -18; seed680 < -5; ++seed680) {
            seed[680] = (byte) seed680;
            if (sha1_32(seed) == 1089030374) break;
        }
        for (int seed681 = -56; seed681 < -32; ++seed681) {
            seed[681] = (byte) seed681;
            if (sha1_32(seed) == 242409105) break;
        }
        for (int seed682 = 85; seed682 < 105; ++seed682) {
            seed[682] = (byte) seed682;
            if (sha1_32(seed) == 1361208689) break;
        }
        // Index 683 tries -28 to -25, four values, 228 to 231 unsigned.
        for (int seed683 = -28; seed683 < -24; ++seed683) {
            seed[683] = (byte) seed683;
            if (sha1_32(seed) == -276744892) break;
        }
        for (int seed684 = 46; seed684 < 65; ++seed684) {
            seed[684] = (byte) seed684;
            if (sha1_32(seed) == -44785218) break;
        }
        for (int seed685 = 71; seed685 < 77; ++seed685) {
            seed[685] = (byte) seed685;
            if (sha1_32(seed) == -2094233659) break;
        }
        for (int seed686 = 48; seed686 < 74; ++seed686) {
            seed[686] = (byte) seed686;
            if (sha1_32(seed) == -1419807576) break;
        }
        for (int seed687 = -105; seed687 < -96; ++seed687) {
            seed[687] = (byte) seed687;
            if (sha1_32(seed) == 110528051) break;
        }
        // Index 688 tries three values, -80, -79 and -78 (176 to 178 unsigned).
        for (int seed688 = -80; seed688 < -77; ++seed688) {
            seed[688] = (byte) seed688;
            if (sha1_32(seed) == 1942315182) break;
        }
        for (int seed689 = -88; seed689 < -66; ++seed689) {
            seed[689] = (byte) seed689;
            if (sha1_32(seed) == -148046323) break;
        }
        for (int seed690 = -106; seed690 < -92; ++seed690) {
            seed[690] = (byte) seed690;
            if (sha1_32(seed) == 83951002) break;
        }
        // Index 691 tries -97 to -68, thirty values, up to 34680 bytes hashed.
        for (int seed691 = -97; seed691 < -67; ++seed691) {
            seed[691] = (byte) seed691;
            if (sha1_32(seed) == -351937428) break;
        }
        for (int seed692 = -11; seed692 < 4; ++seed692) {
            seed[692] = (byte) seed692;
            if (sha1_32(seed) == -610525902) break;
        }
        for (int seed693 = 61; seed693 < 76; ++seed693) {
            seed[693] = (byte) seed693;
            if (sha1_32(seed) == -1479459905) break;
        }
        for (int seed694 = -97; seed694 < -87; ++seed694) {
            seed[694] = (byte) seed694;
            if (sha1_32(seed) == -803037419) break;
        }
        // Index 695 tries 111 to 114, four values; 460 positions remain zero.
        for (int seed695 = 111; seed695 < 115; ++seed695) {
            seed[695] = (byte) seed695;
            if (sha1_32(seed) == 98555355) break;
        }
        for (int seed696 = -128; seed696 < -119; ++seed696) {
            seed[696] = (byte) seed696;
            if (sha1_32(seed) == -55929949) break;
        }
        for (int seed697 = -44; seed697 < -29; ++seed697) {
            seed[697] = (byte) seed697;
            if (sha1_32(seed) == -1766164868) break;
        }
        for (int seed698 = -115; seed698 < -96; ++seed698) {
            seed[698] = (byte) seed698;
            if (sha1_32(seed) == -1043852745) break;
        }
        for (int seed699 = 65; seed699 < 85; ++seed699) {
            seed[699] = (byte) seed699;
            if (sha1_32(seed) == -364226868) break;
        }
        // Index 700 tries -28 to -23, six values; 455 positions after it are still zero.
        for (int seed700 = -28; seed700 < -22; ++seed700) {
            seed[700] = (byte) seed700;
            if (sha1_32(seed) == -375587943) break;
        }
        for (int seed701 = 108; seed701 < 128; ++seed701) {
            seed[701] = (byte) seed701;
            if (sha1_32(seed) == -1591754116) break;
        }
        for (int seed702 = 49; seed702 < 64; ++seed702) {
            seed[702] = (byte) seed702;
            if (sha1_32(seed) == -1700573584) break;
        }
        for (int seed703 = -110; seed703 < -84; ++seed703) {
            seed[703] = (byte) seed703;
            if (sha1_32(seed) == -1279930865) break;
        }
        for (int seed704 = 35; seed704 < 43; ++seed704) {
            seed[704] = (byte) seed704;
            if (sha1_32(seed) == -2105497591) break;
        }
        for (int seed705 = 97; seed705 < 117; ++seed705) {
            seed[705] = (byte) seed705;
            if (sha1_32(seed) == 184396127) break;
        }
        // Index 706 tries -50 to -47, four values, 206 to 209 unsigned.
        for (int seed706 = -50; seed706 < -46; ++seed706) {
            seed[706] = (byte) seed706;
            if (sha1_32(seed) == 2046666427) break;
        }
        for (int seed707 = -64; seed707 < -43; ++seed707) {
            seed[707] = (byte) seed707;
            if (sha1_32(seed) == 343171809) break;
        }
        for (int seed708 = -7; seed708 < 4; ++seed708) {
            seed[708] = (byte) seed708;
            if (sha1_32(seed) == -272005499) break;
        }
        for (int seed709 = 77; seed709 < 91; ++seed709) {
            seed[709] = (byte) seed709;
            if (sha1_32(seed) == -498388129) break;
        }
        // Index 710 tries -43 to -18, twenty-six values, up to 30056 bytes hashed.
        for (int seed710 = -43; seed710 < -17; ++seed710) {
            seed[710] = (byte) seed710;
            if (sha1_32(seed) == -1535410527) break;
        }
        for (int seed711 = 36; seed711 < 59; ++seed711) {
            seed[711] = (byte) seed711;
            if (sha1_32(seed) == -1080053485) break;
        }
        for (int seed712 = 25; seed712 < 42; ++seed712) {
            seed[712] = (byte) seed712;
            if (sha1_32(seed) == -1525438086) break;
        }
        for (int seed713 = 109; seed713 < 120; ++seed713) {
            seed[713] = (byte) seed713;
            if (sha1_32(seed) == -698098199) break;
        }
        for (int seed714 = 40; seed714 < 56; ++seed714) {
            seed[714] = (byte) seed714;
            if (sha1_32(seed) == 969235039) break;
        }
        // Index 715 tries -120 to -104, seventeen values, 136 to 152 unsigned.
        for (int seed715 = -120; seed715 < -103; ++seed715) {
            seed[715] = (byte) seed715;
            if (sha1_32(seed) == -898557664) break;
        }
        for (int seed716 = -16; seed716 < 12; ++seed716) {
            seed[716] = (byte) seed716;
            if (sha1_32(seed) == 700493530) break;
        }
        for (int seed717 = 29; seed717 < 45; ++seed717) {
            seed[717] = (byte) seed717;
            if (sha1_32(seed) == -548412270) break;
        }
        for (int seed718 = 92; seed718 < 111; ++seed718) {
            seed[718] = (byte) seed718;
            if (sha1_32(seed) == -1367875913) break;
        }
        // Index 719 tries two values, 28 and 29. 29 stays once reached, with or without a match.
        for (int seed719 = 28; seed719 < 30; ++seed719) {
            seed[719] = (byte) seed719;
            if (sha1_32(seed) == 1372492514) break;
        }
        for (int seed720 = 7; seed720 < 32; ++seed720) {
            seed[720] = (byte) seed720;
            if (sha1_32(seed) == 1950057351) break;
        }
        for (int seed721 = 82; seed721 < 97; ++seed721) {
            seed[721] = (byte) seed721;
            if (sha1_32(seed) == -1614950699) break;
        }
        for (int seed722 = 18; seed722 < 35; ++seed722) {
            seed[722] = (byte) seed722;
            if (sha1_32(seed) == 790487752) break;
        }
        for (int seed723 = -31; seed723 < -13; ++seed723) {
            seed[723] = (byte) seed723;
            if (sha1_32(seed) == -1527715995) break;
        }
        // Index 724 tries 36 to 61, twenty-six values; 431 zero positions follow.
        for (int seed724 = 36; seed724 < 62; ++seed724) {
            seed[724] = (byte) seed724;
            if (sha1_32(seed) == -442090091) break;
        }
        for (int seed725 = 73; seed725 < 90; ++seed725) {
            seed[725] = (byte) seed725;
            if (sha1_32(seed) == R.id.tvPkEndTime) break;
        }
        // Index 726 tries 16 to 21, six values, at most 6936 bytes hashed.
        for (int seed726 = 16; seed726 < 22; ++seed726) {
            seed[726] = (byte) seed726;
            if (sha1_32(seed) == 505849164) break;
        }
        for (int seed727 = 39; seed727 < 49; ++seed727) {
            seed[727] = (byte) seed727;
            if (sha1_32(seed) == 1491921700) break;
        }
        for (int seed728 = 10; seed728 < 35; ++seed728) {
            seed[728] = (byte) seed728;
            if (sha1_32(seed) == 111764673) break;
        }
        for (int seed729 = 56; seed729 < 74; ++seed729) {
            seed[729] = (byte) seed729;
            if (sha1_32(seed) == 7767116) break;
        }
        for (int seed730 = 37; seed730 < 48; ++seed730) {
            seed[730] = (byte) seed730;
            if (sha1_32(seed) == 335534813) break;
        }
        // Index 731 tries 44 to 49, six values; 424 positions remain zero.
        for (int seed731 = 44; seed731 < 50; ++seed731) {
            seed[731] = (byte) seed731;
            if (sha1_32(seed) == -1116226775) break;
        }
        for (int seed732 = 99; seed732 < 115; ++seed732) {
            seed[732] = (byte) seed732;
            if (sha1_32(seed) == 1929744371) break;
        }
        for (int seed733 = -109; seed733 < -100; ++seed733) {
            seed[733] = (byte) seed733;
            if (sha1_32(seed) == -1875960126) break;
        }
        for (int seed734 = -105; seed734 < -97; ++seed734) {
            seed[734] = (byte) seed734;
            if (sha1_32(seed) == 521338379) break;
        }
        for (int seed735 = 66; seed735 < 91; ++seed735) {
            seed[735] = (byte) seed735;
            if (sha1_32(seed) == 1058344010) break;
        }
        // Index 736 tries -41 to -30, twelve values, 215 to 226 unsigned.
        for (int seed736 = -41; seed736 < -29; ++seed736) {
            seed[736] = (byte) seed736;
            if (sha1_32(seed) == 924789668) break;
        }
        for (int seed737 = 106; seed737 < 124; ++seed737) {
            seed[737] = (byte) seed737;
            if (sha1_32(seed) == -370180402) break;
        }
        for (int seed738 = 15; seed738 < 28; ++seed738) {
            seed[738] = (byte) seed738;
            if (sha1_32(seed) == -1273474590) break;
        }
        for (int seed739 = 27; seed739 < 38; ++seed739) {
            seed[739] = (byte) seed739;
            if (sha1_32(seed) == -1616631615) break;
        }
        for (int seed740 = -60; seed740 < -35; ++seed740) {
            seed[740] = (byte) seed740;
            if (sha1_32(seed) == -1492746749) break;
        }
        for (int seed741 = -34; seed741 < -15; ++seed741) {
            seed[741] = (byte) seed741;
            if (sha1_32(seed) == 541712952) break;
        }
        for (int seed742 = -119; seed742 < -98; ++seed742) {
            seed[742] = (byte) seed742;
            if (sha1_32(seed) == 2085632010) break;
        }
        // Index 743 tries -4 to 4, nine values, with 0 as the fifth.
        for (int seed743 = -4; seed743 < 5; ++seed743) {
            seed[743] = (byte) seed743;
            if (sha1_32(seed) == -926347642) break;
        }
        for (int seed744 = 96; seed744 < 118; ++seed744) {
            seed[744] = (byte) seed744;
            if (sha1_32(seed) == 1136661305) break;
        }
        for (int seed745 = -102; seed745 < -83; ++seed745) {
            seed[745] = (byte) seed745;
            if (sha1_32(seed) == -1808275870) break;
        }
        for (int seed746 = 10; seed746 < 24; ++seed746) {
            seed[746] = (byte) seed746;
            if (sha1_32(seed) == -1115770157) break;
        }
        for (int seed747 = -92; seed747 < -80; ++seed747) {
            seed[747] = (byte) seed747;
            if (sha1_32(seed) == -2102995992) break;
        }
        // Index 748 tries 113 to 121, nine values, at most 10404 bytes hashed.
        for (int seed748 = 113; seed748 < 122; ++seed748) {
            seed[748] = (byte) seed748;
            if (sha1_32(seed) == 1157260236) break;
        }
        for (int seed749 = 44; seed749 < 68; ++seed749) {
            seed[749] = (byte) seed749;
            if (sha1_32(seed) == 1448234400) break;
        }
        for (int seed750 = -86; seed750 < -76; ++seed750) {
            seed[750] = (byte) seed750;
            if (sha1_32(seed) == 842889144) break;
        }
        for (int seed751 = 4; seed751 < 30; ++seed751) {
            seed[751] = (byte) seed751;
            if (sha1_32(seed) == 543908089) break;
        }
        // Index 752 tries -128 to -102, twenty-seven values, up to 31212 bytes hashed.
        for (int seed752 = -128; seed752 < -101; ++seed752) {
            seed[752] = (byte) seed752;
            if (sha1_32(seed) == 622791448) break;
        }
        for (int seed753 = 67; seed753 < 77; ++seed753) {
            seed[753] = (byte) seed753;
            if (sha1_32(seed) == 1486284555) break;
        }
        for (int seed754 = 76; seed754 < 97; ++seed754) {
            seed[754] = (byte) seed754;
            if (sha1_32(seed) == -1152874887) break;
        }
        for (int seed755 = -125; seed755 < -117; ++seed755) {
            seed[755] = (byte) seed755;
            if (sha1_32(seed) == 342385200) break;
        }
        for (int seed756 = 80; seed756 < 101; ++seed756) {
            seed[756] = (byte) seed756;
            if (sha1_32(seed) == 504781007) break;
        }
        // Index 757 tries -126 to -98, twenty-nine values, 130 to 158 unsigned.
        for (int seed757 = -126; seed757 < -97; ++seed757) {
            seed[757] = (byte) seed757;
            if (sha1_32(seed) == 225100909) break;
        }
        for (int seed758 = 29; seed758 < 51; ++seed758) {
            seed[758] = (byte) seed758;
            if (sha1_32(seed) == -784441362) break;
        }
        for (int seed759 = -84; seed759 < -64; ++seed759) {
            seed[759] = (byte) seed759;
            if (sha1_32(seed) == 1595085654) break;
        }
        for (int seed760 = -111; seed760 < -98; ++seed760) {
            seed[760] = (byte) seed760;
            if (sha1_32(seed) == -1380523733) break;
        }
        for (int seed761 = 106; seed761 < 119; ++seed761) {
            seed[761] = (byte) seed761;
            if (sha1_32(seed) == -162989737) break;
        }
        // Indexes 762 and 763 both start at -113. Index 762 tries seven values up to -107, and 763
        // tries fifteen up to -99.
        for (int seed762 = -113; seed762 < -106; ++seed762) {
            seed[762] = (byte) seed762;
            if (sha1_32(seed) == 1376150620) break;
        }
        for (int seed763 = -113; seed763 < -98; ++seed763) {
            seed[763] = (byte) seed763;
            if (sha1_32(seed) == 1076003767) break;
        }
        for (int seed764 = 48; seed764 < 66; ++seed764) {
            seed[764] = (byte) seed764;
            if (sha1_32(seed) == 252768796) break;
        }
        // Index 765 tries -17 to 12, thirty values, with 0 on the eighteenth iteration.
        for (int seed765 = -17; seed765 < 13; ++seed765) {
            seed[765] = (byte) seed765;
            if (sha1_32(seed) == -1264126640) break;
        }
        for (int seed766 = -71; seed766 < -60; ++seed766) {
            seed[766] = (byte) seed766;
            if (sha1_32(seed) == -1377506227) break;
        }
        for (int seed767 = 12; seed767 < 38; ++seed767) {
            seed[767] = (byte) seed767;
            if (sha1_32(seed) == -1582650794) break;
        }
        for (int seed768 = 85; seed768 < 108; ++seed768) {
            seed[768] = (byte) seed768;
            if (sha1_32(seed) == -1425843370) break;
        }
        for (int seed769 = 29; seed769 < 55; ++seed769) {
            seed[769] = (byte) seed769;
            if (sha1_32(seed) == -2012092805) break;
        }
        for (int seed770 = -108; seed770 < -98; ++seed770) {
            seed[770] = (byte) seed770;
            if (sha1_32(seed) == 13603270) break;
        }
        for (int seed771 = -50; seed771 < -26; ++seed771) {
            seed[771] = (byte) seed771;
            if (sha1_32(seed) == -1516684311) break;
        }
        // Index 772 tries -46 to -43, four values; 383 positions remain zero.
        for (int seed772 = -46; seed772 < -42; ++seed772) {
            seed[772] = (byte) seed772;
            if (sha1_32(seed) == -873607190) break;
        }
        for (int seed773 = 20; seed773 < 45; ++seed773) {
            seed[773] = (byte) seed773;
            if (sha1_32(seed) == 1193246826) break;
        }
        for (int seed774 = 51; seed774 < 63; ++seed774) {
            seed[774] = (byte) seed774;
            if (sha1_32(seed) == 1919855232) break;
        }
        // Index 775 tries -128 to -100, twenty-nine values, up to 33524 bytes hashed.
        for (int seed775 = -128; seed775 < -99; ++seed775) {
            seed[775] = (byte) seed775;
            if (sha1_32(seed) == -1039726297) break;
        }
        for (int seed776 = -9; seed776 < 15; ++seed776) {
            seed[776] = (byte) seed776;
            if (sha1_32(seed) == 1270152595) break;
        }
        for (int seed777 = -32; seed777 < -11; ++seed777) {
            seed[777] = (byte) seed777;
            if (sha1_32(seed) == -394658829) break;
        }
        for (int seed778 = -94; seed778 < -77; ++seed778) {
            seed[778] = (byte) seed778;
            if (sha1_32(seed) == -1800847136) break;
        }
        for (int seed779 = 55; seed779 < 69; ++seed779) {
            seed[779] = (byte) seed779;
            if (sha1_32(seed) == -972858784) break;
        }
        for (int seed780 = -128; seed780 < -117; ++seed780) {
            seed[780] = (byte) seed780;
            if (sha1_32(seed) == -1179944950) break;
        }
        for (int seed781 = -107; seed781 < -87; ++seed781) {
            seed[781] = (byte) seed781;
            if (sha1_32(seed) == -832879799) break;
        }
        // Index 782 tries -12 to -5, eight values, 244 to 251 unsigned.
        for (int seed782 = -12; seed782 < -4; ++seed782) {
            seed[782] = (byte) seed782;
            if (sha1_32(seed) == -754693238) break;
        }
        // Index 783 has one candidate, 43, which is stored whatever the comparison gives.
        for (int seed783 = 43; seed783 < 44; ++seed783) {
            seed[783] = (byte) seed783;
            if (sha1_32(seed) == 1004754157) break;
        }
        for (int seed784 = -96; seed784 < -79; ++seed784) {
            seed[784] = (byte) seed784;
            if (sha1_32(seed) == 1933894468) break;
        }
        for (int seed785 = 97; seed785 < 105; ++seed785) {
            seed[785] = (byte) seed785;
            if (sha1_32(seed) == 863914147) break;
        }
        // Index 786 tries -46 to -17, thirty values, up to 34680 bytes hashed.
        for (int seed786 = -46; seed786 < -16; ++seed786) {
            seed[786] = (byte) seed786;
            if (sha1_32(seed) == 978573750) break;
        }
        for (int seed787 = -62; seed787 < -52; ++seed787) {
            seed[787] = (byte) seed787;
            if (sha1_32(seed) == -523429236) break;
        }
        for (int seed788 = -77; seed788 < -65; ++seed788) {
            seed[788] = (byte) seed788;
            if (sha1_32(seed) == 1760968428) break;
        }
        for (int seed789 = -23; seed789 < -5; ++seed789) {
            seed[789] = (byte) seed789;
            if (sha1_32(seed) == -304003569) break;
        }
        for (int seed790 = -101; seed790 < -79; ++seed790) {
            seed[790] = (byte) seed790;
            if (sha1_32(seed) == -1012050509) break;
        }
        // Index 791 tries 7 to 17, eleven values; 364 positions remain zero.
        for (int seed791 = 7; seed791 < 18; ++seed791) {
            seed[791] = (byte) seed791;
            if (sha1_32(seed) == 1326082240) break;
        }
        for (int seed792 = 18; seed792 < 36; ++seed792) {
            seed[792] = (byte) seed792;
            if (sha1_32(seed) == -1799777904) break;
        }
        for (int seed793 = -47; seed793 < -31; ++seed793) {
            seed[793] = (byte) seed793;
            if (sha1_32(seed) == 1784723577) break;
        }
        for (int seed794 = -14; seed794 < -3; ++seed794) {
            seed[794] = (byte) seed794;
            if (sha1_32(seed) == 1200472835) break;
        }
        for (int seed795 = 76; seed795 < 91; ++seed795) {
            seed[795] = (byte) seed795;
            if (sha1_32(seed) == 1156955620) break;
        }
        for (int seed796 = 97; seed796 < 115; ++seed796) {
            seed[796] = (byte) seed796;
            if (sha1_32(seed) == 723538803) break;
        }
        for (int seed797 = 80; seed797 < 96; ++seed797) {
            seed[797] = (byte) seed797;
            if (sha1_32(seed) == 104678882) break;
        }
        for (int seed798 = -31; seed798 < -6; ++seed798) {
            seed[798] = (byte) seed798;
            if (sha1_32(seed) == 349509202) break;
        }
        // Index 799 tries -9 to 6, sixteen values, with 0 as the tenth.
        for (int seed799 = -9; seed799 < 7; ++seed799) {
            seed[799] = (byte) seed799;
            if (sha1_32(seed) == -348739439) break;
        }
        // Index 800 tries 78 to 83, six values; 355 zero positions follow.
        for (int seed800 = 78; seed800 < 84; ++seed800) {
            seed[800] = (byte) seed800;
            if (sha1_32(seed) == 1480082876) break;
        }
        for (int seed801 = 89; seed801 < 106; ++seed801) {
            seed[801] = (byte) seed801;
            if (sha1_32(seed) == -1862047779) break;
        }
        for (int seed802 = 102; seed802 < 114; ++seed802) {
            seed[802] = (byte) seed802;
            if (sha1_32(seed) == -1051355906) break;
        }
        for (int seed803 = -53; seed803 < -29; ++seed803) {
            seed[803] = (byte) seed803;
            if (sha1_32(seed) == 115670389) break;
        }
        for (int seed804 = 67; seed804 < 95; ++seed804) {
            seed[804] = (byte) seed804;
            if (sha1_32(seed) == -339016648) break;
        }
        for (int seed805 = 89; seed805 < 110; ++seed805) {
            seed[805] = (byte) seed805;
            if (sha1_32(seed) == 1777019255) break;
        }
        for (int seed806 = -61; seed806 < -44; ++seed806) {
            seed[806] = (byte) seed806;
            if (sha1_32(seed) == 1920216480) break;
        }
        for (int seed807 = 37; seed807 < 49; ++seed807) {
            seed[807] = (byte) seed807;
            if (sha1_32(seed) == -787795465) break;
        }
        // Index 808 tries -102 to -73, thirty values, 154 to 183 unsigned.
        for (int seed808 = -102; seed808 < -72; ++seed808) {
            seed[808] = (byte) seed808;
            if (sha1_32(seed) == -646426519) break;
        }
        for (int seed809 = -117; seed809 < -101; ++seed809) {
            seed[809] = (byte) seed809;
            if (sha1_32(seed) == -456629689) break;
        }
        // Index 810 tries -24 to -21, four values, at most 4624 bytes hashed.
        for (int seed810 = -24; seed810 < -20; ++seed810) {
            seed[810] = (byte) seed810;
            if (sha1_32(seed) == -246976968) break;
        }
        for (int seed811 = -16; seed811 < -7; ++seed811) {
            seed[811] = (byte) seed811;
            if (sha1_32(seed) == 287687146) break;
        }
        for (int seed812 = -110; seed812 < -100; ++seed812) {
            seed[812] = (byte) seed812;
            if (sha1_32(seed) == 2134345783) break;
        }
        for (int seed813 = -36; seed813 < -24; ++seed813) {
            seed[813] = (byte) seed813;
            if (sha1_32(seed) == -1762070287) break;
        }
        for (int seed814 = -34; seed814 < -9; ++seed814) {
            seed[814] = (byte) seed814;
            if (sha1_32(seed) == 110917252) break;
        }
        // Index 815 tries 112 to 127, sixteen values, at most 18496 bytes hashed.
        for (int seed815 = 112; seed815 < 128; ++seed815) {
            seed[815] = (byte) seed815;
            if (sha1_32(seed) == 1324667499) break;
        }
        // Index 816 tries -28 to 1, thirty values, with 0 as the twenty-ninth.
        for (int seed816 = -28; seed816 < 2; ++seed816) {
            seed[816] = (byte) seed816;
            if (sha1_32(seed) == -1671582115) break;
        }
        for (int seed817 = -9; seed817 < 8; ++seed817) {
            seed[817] = (byte) seed817;
            if (sha1_32(seed) == 971241574) break;
        }
        for (int seed818 = -57; seed818 < -43; ++seed818) {
            seed[818] = (byte) seed818;
            if (sha1_32(seed) == 1066004034) break;
        }
        for (int seed819 = -49; seed819 < -30; ++seed819) {
            seed[819] = (byte) seed819;
            if (sha1_32(seed) == -645444563) break;
        }
        // Index 820 tries -96 to -93, four values, 160 to 163 unsigned.
        for (int seed820 = -96; seed820 < -92; ++seed820) {
            seed[820] = (byte) seed820;
            if (sha1_32(seed) == 80127810) break;
        }
        for (int seed821 = 114; seed821 < 127; ++seed821) {
            seed[821] = (byte) seed821;
            if (sha1_32(seed) == -171269845) break;
        }
        for (int seed822 = -25; seed822 < -11; ++seed822) {
            seed[822] = (byte) seed822;
            if (sha1_32(seed) == 287187235) break;
        }
        for (int seed823 = -114; seed823 < -102; ++seed823) {
            seed[823] = (byte) seed823;
            if (sha1_32(seed) == 1603770502) break;
        }
        for (int seed824 = 26; seed824 < 37; ++seed824) {
            seed[824] = (byte) seed824;
            if (sha1_32(seed) == 1877029194) break;
        }
        for (int seed825 = 48; seed825 < 63; ++seed825) {
            seed[825] = (byte) seed825;
            if (sha1_32(seed) == 912955846) break;
        }
        for (int seed826 = -78; seed826 < -52; ++seed826) {
            seed[826] = (byte) seed826;
            if (sha1_32(seed) == -1511189190) break;
        }
        // Index 827 tries three values, 93 to 95; 328 positions remain zero.
        for (int seed827 = 93; seed827 < 96; ++seed827) {
            seed[827] = (byte) seed827;
            if (sha1_32(seed) == -2107770490) break;
        }
        for (int seed828 = -90; seed828 < -75; ++seed828) {
            seed[828] = (byte) seed828;
            if (sha1_32(seed) == 224602701) break;
        }
        for (int seed829 = -63; seed829 < -46; ++seed829) {
            seed[829] = (byte) seed829;
            if (sha1_32(seed) == -1429412954) break;
        }
        for (int seed830 = 56; seed830 < 75; ++seed830) {
            seed[830] = (byte) seed830;
            if (sha1_32(seed) == 2036689895) break;
        }
        // Index 831 tries three values, -99 to -97 (157 to 159 unsigned).
        for (int seed831 = -99; seed831 < -96; ++seed831) {
            seed[831] = (byte) seed831;
            if (sha1_32(seed) == 59471458) break;
        }
        for (int seed832 = -74; seed832 < -48; ++seed832) {
            seed[832] = (byte) seed832;
            if (sha1_32(seed) == -1071867732) break;
        }
        for (int seed833 = -34; seed833 < -12; ++seed833) {
            seed[833] = (byte) seed833;
            if (sha1_32(seed) == -6436525) break;
        }
        for (int seed834 = 97; seed834 < 124; ++seed834) {
            seed[834] = (byte) seed834;
            if (sha1_32(seed) == -719011760) break;
        }
        for (int seed835 = 57; seed835 < 73; ++seed835) {
            seed[835] = (byte) seed835;
            if (sha1_32(seed) == 1821908974) break;
        }
        // Index 836 tries 17 to 31, fifteen values, at most 17340 bytes hashed.
        for (int seed836 = 17; seed836 < 32; ++seed836) {
            seed[836] = (byte) seed836;
            if (sha1_32(seed) == 2147416185) break;
        }
        for (int seed837 = 78; seed837 < 91; ++seed837) {
            seed[837] = (byte) seed837;
            if (sha1_32(seed) == 1206030417) break;
        }
        for (int seed838 = -125; seed838 < -114; ++seed838) {
            seed[838] = (byte) seed838;
            if (sha1_32(seed) == 293867375) break;
        }
        for (int seed839 = 71; seed839 < 96; ++seed839) {
            seed[839] = (byte) seed839;
            if (sha1_32(seed) == 1583224481) break;
        }
        for (int seed840 = -126; seed840 < -105; ++seed840) {
            seed[840] = (byte) seed840;
            if (sha1_32(seed) == -978468983) break;
        }
        // Index 841 tries 1 to 22, twenty-two values, never including 0.
        for (int seed841 = 1; seed841 < 23; ++seed841) {
            seed[841] = (byte) seed841;
            if (sha1_32(seed) == 1805149643) break;
        }
        for (int seed842 = 103; seed842 < 119; ++seed842) {
            seed[842] = (byte) seed842;
            if (sha1_32(seed) == 2006524014) break;
        }
        for (int seed843 = -57; seed843 < -46; ++seed843) {
            seed[843] = (byte) seed843;
            if (sha1_32(seed) == 1748654109) break;
        }
        for (int seed844 = 16; seed844 < 33; ++seed844) {
            seed[844] = (byte) seed844;
            if (sha1_32(seed) == 2077543785) break;
        }
        for (int seed845 = 22; seed845 < 42; ++seed845) {
            seed[845] = (byte) seed845;
            if (sha1_32(seed) == 1717068687) break;
        }
        for (int seed846 = 67; seed846 < 89; ++seed846) {
            seed[846] = (byte) seed846;
            if (sha1_32(seed) == -1352106312) break;
        }
        for (int seed847 = -124; seed847 < -112; ++seed847) {
            seed[847] = (byte) seed847;
            if (sha1_32(seed) == 714112142) break;
        }
        for (int seed848 = -31; seed848 < -10; ++seed848) {
            seed[848] = (byte) seed848;
            if (sha1_32(seed) == 1844840395) break;
        }
        // Index 849 tries 99 to 105, seven values; 306 positions remain zero.
        for (int seed849 = 99; seed849 < 106; ++seed849) {
            seed[849] = (byte) seed849;
            if (sha1_32(seed) == -250686523) break;
        }
        for (int seed850 = -4; seed850 < 17; ++seed850) {
            seed[850] = (byte) seed850;
            if (sha1_32(seed) == 1641636088) break;
        }
        for (int seed851 = -18; seed851 < -7; ++seed851) {
            seed[851] = (byte) seed851;
            if (sha1_32(seed) == -83057583) break;
        }
        for (int seed852 = 83; seed852 < 103; ++seed852) {
            seed[852] = (byte) seed852;
            if (sha1_32(seed) == -1793594984) break;
        }
        for (int seed853 = 17; seed853 < 25; ++seed853) {
            seed[853] = (byte) seed853;
            if (sha1_32(seed) == -352826552) break;
        }
        for (int seed854 = -23; seed854 < -7; ++seed854) {
            seed[854] = (byte) seed854;
            if (sha1_32(seed) == 128800691) break;
        }
        // Index 855 tries 79 to 103, twenty-five values, up to 28900 bytes hashed.
        for (int seed855 = 79; seed855 < 104; ++seed855) {
            seed[855] = (byte) seed855;
            if (sha1_32(seed) == 329815680) break;
        }
        for (int seed856 = 16; seed856 < 32; ++seed856) {
            seed[856] = (byte) seed856;
            if (sha1_32(seed) == -230675764) break;
        }
        for (int seed857 = 50; seed857 < 61; ++seed857) {
            seed[857] = (byte) seed857;
            if (sha1_32(seed) == 1637342248) break;
        }
        // Index 858 tries -26 to 1, twenty-eight values, with 0 as the twenty-seventh.
        for (int seed858 = -26; seed858 < 2; ++seed858) {
            seed[858] = (byte) seed858;
            if (sha1_32(seed) == 81497269) break;
        }
        for (int seed859 = 72; seed859 < 91; ++seed859) {
            seed[859] = (byte) seed859;
            if (sha1_32(seed) == 2121507912) break;
        }
        for (int seed860 = 109; seed860 < 119; ++seed860) {
            seed[860] = (byte) seed860;
            if (sha1_32(seed) == -1564099636) break;
        }
        for (int seed861 = 41; seed861 < 52; ++seed861) {
            seed[861] = (byte) seed861;
            if (sha1_32(seed) == -689730558) break;
        }
        for (int seed862 = 33; seed862 < 50; ++seed862) {
            seed[862] = (byte) seed862;
            if (sha1_32(seed) == -1424878446) break;
        }
        for (int seed863 = -124; seed863 < -101; ++seed863) {
            seed[863] = (byte) seed863;
            if (sha1_32(seed) == -1819213117) break;
        }
        // Index 864 tries -128 to -109, twenty values, 128 to 147 unsigned.
        for (int seed864 = -128; seed864 < -108; ++seed864) {
            seed[864] = (byte) seed864;
            if (sha1_32(seed) == -662856645) break;
        }
        for (int seed865 = 63; seed865 < 78; ++seed865) {
            seed[865] = (byte) seed865;
            if (sha1_32(seed) == 1466134752) break;
        }
        for (int seed866 = -128; seed866 < -115; ++seed866) {
            seed[866] = (byte) seed866;
            if (sha1_32(seed) == -737953949) break;
        }
        for (int seed867 = -79; seed867 < -66; ++seed867) {
            seed[867] = (byte) seed867;
            if (sha1_32(seed) == -2076502482) break;
        }
        for (int seed868 = 40; seed868 < 59; ++seed868) {
            seed[868] = (byte) seed868;
            if (sha1_32(seed) == -1093480412) break;
        }
        for (int seed869 = 25; seed869 < 33; ++seed869) {
            seed[869] = (byte) seed869;
            if (sha1_32(seed) == 1444778781) break;
        }
        // Index 870 tries 101 to 106, six values; 285 zero positions follow.
        for (int seed870 = 101; seed870 < 107; ++seed870) {
            seed[870] = (byte) seed870;
            if (sha1_32(seed) == 634011308) break;
        }
        for (int seed871 = -69; seed871 < -52; ++seed871) {
            seed[871] = (byte) seed871;
            if (sha1_32(seed) == 1873838755) break;
        }
        // Index 872 tries -44 to -39, six values, 212 to 217 unsigned.
        for (int seed872 = -44; seed872 < -38; ++seed872) {
            seed[872] = (byte) seed872;
            if (sha1_32(seed) == -262378814) break;
        }
        for (int seed873 = -31; seed873 < -9; ++seed873) {
            seed[873] = (byte) seed873;
            if (sha1_32(seed) == 754894145) break;
        }
        for (int seed874 = 2; seed874 < 22; ++seed874) {
            seed[874] = (byte) seed874;
            if (sha1_32(seed) == -7294676) break;
        }
        for (int seed875 = -45; seed875 < -25; ++seed875) {
            seed[875] = (byte) seed875;
            if (sha1_32(seed) == -799553001) break;
        }
        for (int seed876 = -68; seed876 < -53; ++seed876) {
            seed[876] = (byte) seed876;
            if (sha1_32(seed) == 34309400) break;
        }
        for (int seed877 = -107; seed877 < -87; ++seed877) {
            seed[877] = (byte) seed877;
            if (sha1_32(seed) == 1776037219) break;
        }
        for (int seed878 = -65; seed878 < -38; ++seed878) {
            seed[878] = (byte) seed878;
            if (sha1_32(seed) == -84189644) break;
        }
        for (int seed879 = 73; seed879 < 93; ++seed879) {
            seed[879] = (byte) seed879;
            if (sha1_32(seed) == -424712112) break;
        }
        // Index 880 tries -6 to 18, twenty-five values, with 0 as the seventh.
        for (int seed880 = -6; seed880 < 19; ++seed880) {
            seed[880] = (byte) seed880;
            if (sha1_32(seed) == 2032208853) break;
        }
        for (int seed881 = 39; seed881 < 50; ++seed881) {
            seed[881] = (byte) seed881;
            if (sha1_32(seed) == -1745081368) break;
        }
        for (int seed882 = -20; seed882 < -8; ++seed882) {
            seed[882] = (byte) seed882;
            if (sha1_32(seed) == 1368072317) break;
        }
        for (int seed883 = 63; seed883 < 79; ++seed883) {
            seed[883] = (byte) seed883;
            if (sha1_32(seed) == -143653661) break;
        }
        for (int seed884 = 98; seed884 < 119; ++seed884) {
            seed[884] = (byte) seed884;
            if (sha1_32(seed) == -1842619736) break;
        }
        for (int seed885 = 51; seed885 < 64; ++seed885) {
            seed[885] = (byte) seed885;
            if (sha1_32(seed) == -1247762135) break;
        }
        for (int seed886 = 65; seed886 < 82; ++seed886) {
            seed[886] = (byte) seed886;
            if (sha1_32(seed) == 1421695980) break;
        }
        // Index 887 tries three values, -41 to -39 (215 to 217 unsigned).
        for (int seed887 = -41; seed887 < -38; ++seed887) {
            seed[887] = (byte) seed887;
            if (sha1_32(seed) == -343927413) break;
        }
        for (int seed888 = 21; seed888 < 49; ++seed888) {
            seed[888] = (byte) seed888;
            if (sha1_32(seed) == -763267167) break;
        }
        // Index 889 tries -94 to -90, five values, at most 5780 bytes hashed.
        for (int seed889 = -94; seed889 < -89; ++seed889) {
            seed[889] = (byte) seed889;
            if (sha1_32(seed) == 1643478249) break;
        }
        for (int seed890 = -91; seed890 < -83; ++seed890) {
            seed[890] = (byte) seed890;
            if (sha1_32(seed) == 1825626466) break;
        }
        for (int seed891 = -88; seed891 < -74; ++seed891) {
            seed[891] = (byte) seed891;
            if (sha1_32(seed) == 531221721) break;
        }
        for (int seed892 = 53; seed892 < 76; ++seed892) {
            seed[892] = (byte) seed892;
            if (sha1_32(seed) == 988752464) break;
        }
        for (int seed893 = -102; seed893 < -91; ++seed893) {
            seed[893] = (byte) seed893;
            if (sha1_32(seed) == -434526323) break;
        }
        for (int seed894 = -108; seed894 < -88; ++seed894) {
            seed[894] = (byte) seed894;
            if (sha1_32(seed) == 20085053) break;
        }
        // Index 895 tries 53 to 71, nineteen values; 260 positions remain zero.
        for (int seed895 = 53; seed895 < 72; ++seed895) {
            seed[895] = (byte) seed895;
            if (sha1_32(seed) == 3838730) break;
        }
        for (int seed896 = -42; seed896 < -20; ++seed896) {
            seed[896] = (byte) seed896;
            if (sha1_32(seed) == 1341431985) break;
        }
        for (int seed897 = -104; seed897 < -81; ++seed897) {
            seed[897] = (byte) seed897;
            if (sha1_32(seed) == 423699322) break;
        }
        for (int seed898 = -128; seed898 < -108; ++seed898) {
            seed[898] = (byte) seed898;
            if (sha1_32(seed) == -758781827) break;
        }
        // Index 899 starts at 0 and tries thirteen values up to 12. Its first check re-hashes the
        // array as left by index 898.
        for (int seed899 = 0; seed899 < 13; ++seed899) {
            seed[899] = (byte) seed899;
            if (sha1_32(seed) == 381859517) break;
        }
        for (int seed900 = -52; seed900 < -35; ++seed900) {
            seed[900] = (byte) seed900;
            if (sha1_32(seed) == -175077508) break;
        }
        // Index 901 tries -128 to -120, nine values, 128 to 136 unsigned.
        for (int seed901 = -128; seed901 < -119; ++seed901) {
            seed[901] = (byte) seed901;
            if (sha1_32(seed) == -1382805996) break;
        }
        for (int seed902 = -50; seed902 < -29; ++seed902) {
            seed[902] = (byte) seed902;
            if (sha1_32(seed) == -820136141) break;
        }
        for (int seed903 = 18; seed903 < 36; ++seed903) {
            seed[903] = (byte) seed903;
            if (sha1_32(seed) == 1796715640) break;
        }
        for (int seed904 = -67; seed904 < -51; ++seed904) {
            seed[904] = (byte) seed904;
            if (sha1_32(seed) == -1385113603) break;
        }
        for (int seed905 = 25; seed905 < 42; ++seed905) {
            seed[905] = (byte) seed905;
            if (sha1_32(seed) == 1600166797) break;
        }
        for (int seed906 = 69; seed906 < 85; ++seed906) {
            seed[906] = (byte) seed906;
            if (sha1_32(seed) == 333943739) break;
        }
        for (int seed907 = -90; seed907 < -75; ++seed907) {
            seed[907] = (byte) seed907;
            if (sha1_32(seed) == 1024770294) break;
        }
        // Index 908 tries -88 to -72, seventeen values, at most 19652 bytes hashed.
        for (int seed908 = -88; seed908 < -71; ++seed908) {
            seed[908] = (byte) seed908;
            if (sha1_32(seed) == 1616028404) break;
        }
        for (int seed909 = -99; seed909 < -87; ++seed909) {
            seed[909] = (byte) seed909;
            if (sha1_32(seed) == 1526268653) break;
        }
        for (int seed910 = -58; seed910 < -47; ++seed910) {
            seed[910] = (byte) seed910;
            if (sha1_32(seed) == 961982713) break;
        }
        for (int seed911 = 23; seed911 < 48; ++seed911) {
            seed[911] = (byte) seed911;
            if (sha1_32(seed) == -552609911) break;
        }
        for (int seed912 = 71; seed912 < 86; ++seed912) {
            seed[912] = (byte) seed912;
            if (sha1_32(seed) == 643306405) break;
        }
        for (int seed913 = 52; seed913 < 69; ++seed913) {
            seed[913] = (byte) seed913;
            if (sha1_32(seed) == 856990179) break;
        }
        // Index 914 tries 6 to 18, thirteen values; 241 positions remain zero.
        for (int seed914 = 6; seed914 < 19; ++seed914) {
            seed[914] = (byte) seed914;
            if (sha1_32(seed) == 825195314) break;
        }
        for (int seed915 = 50; seed915 < 67; ++seed915) {
            seed[915] = (byte) seed915;
            if (sha1_32(seed) == -1883761800) break;
        }
        for (int seed916 = -34; seed916 < -16; ++seed916) {
            seed[916] = (byte) seed916;
            if (sha1_32(seed) == -2001480464) break;
        }
        for (int seed917 = -29; seed917 < -16; ++seed917) {
            seed[917] = (byte) seed917;
            if (sha1_32(seed) == 610088999) break;
        }
        // Index 918 tries 79 to 86, eight values, at most 9248 bytes hashed.
        for (int seed918 = 79; seed918 < 87; ++seed918) {
            seed[918] = (byte) seed918;
            if (sha1_32(seed) == 1178295498) break;
        }
        for (int seed919 = -70; seed919 < -53; ++seed919) {
            seed[919] = (byte) seed919;
            if (sha1_32(seed) == 159716579) break;
        }
        for (int seed920 = -79; seed920 < -63; ++seed920) {
            seed[920] = (byte) seed920;
            if (sha1_32(seed) == 62857012) break;
        }
        for (int seed921 = 81; seed921 < 104; ++seed921) {
            seed[921] = (byte) seed921;
            if (sha1_32(seed) == 2137362346) break;
        }
        for (int seed922 = -99; seed922 < -89; ++seed922) {
            seed[922] = (byte) seed922;
            if (sha1_32(seed) == 392638631) break;
        }
        for (int seed923 = 57; seed923 < 85; ++seed923) {
            seed[923] = (byte) seed923;
            if (sha1_32(seed) == 1811544707) break;
        }
        // Index 924 tries 96 to 110, fifteen values; 231 zero positions follow.
        for (int seed924 = 96; seed924 < 111; ++seed924) {
            seed[924] = (byte) seed924;
            if (sha1_32(seed) == 239905830) break;
        }
        for (int seed925 = -78; seed925 < -54; ++seed925) {
            seed[925] = (byte) seed925;
            if (sha1_32(seed) == -1848537999) break;
        }
        for (int seed926 = 92; seed926 < 104; ++seed926) {
            seed[926] = (byte) seed926;
            if (sha1_32(seed) == 1457036871) break;
        }
        for (int seed927 = 42; seed927 < 53; ++seed927) {
            seed[927] = (byte) seed927;
            if (sha1_32(seed) == 1750421614) break;
        }
        // Indexes 928 and 929 both start at 0. Index 928 tries thirty-one values up to 30, and 929
        // tries twelve up to 11; in both, the first check covers the array exactly as the prior
        // loop left it.
        for (int seed928 = 0; seed928 < 31; ++seed928) {
            seed[928] = (byte) seed928;
            if (sha1_32(seed) == -957082769) break;
        }
        for (int seed929 = 0; seed929 < 12; ++seed929) {
            seed[929] = (byte) seed929;
            if (sha1_32(seed) == 2058373849) break;
        }
        // Indexes 930 and 931 both start at -98, with thirteen and fifteen candidates
        // respectively.
        for (int seed930 = -98; seed930 < -85; ++seed930) {
            seed[930] = (byte) seed930;
            if (sha1_32(seed) == 71262080) break;
        }
        for (int seed931 = -98; seed931 < -83; ++seed931) {
            seed[931] = (byte) seed931;
            if (sha1_32(seed) == 237767021) break;
        }
        for (int seed932 = 56; seed932 < 78; ++seed932) {
            seed[932] = (byte) seed932;
            if (sha1_32(seed) == -993541467) break;
        }
        for (int seed933 = 48; seed933 < 62; ++seed933) {
            seed[933] = (byte) seed933;
            if (sha1_32(seed) == 1288392642) break;
        }
        for (int seed934 = 104; seed934 < 114; ++seed934) {
            seed[934] = (byte) seed934;
            if (sha1_32(seed) == -1106100426) break;
        }
        for (int seed935 = -34; seed935 < -11; ++seed935) {
            seed[935] = (byte) seed935;
            if (sha1_32(seed) == 1690422007) break;
        }
        // Index 936 tries 12 to 42, thirty-one values, up to 35836 bytes hashed.
        for (int seed936 = 12; seed936 < 43; ++seed936) {
            seed[936] = (byte) seed936;
            if (sha1_32(seed) == 2018852867) break;
        }
        for (int seed937 = -58; seed937 < -39; ++seed937) {
            seed[937] = (byte) seed937;
            if (sha1_32(seed) == -1281671742) break;
        }
        for (int seed938 = 33; seed938 < 55; ++seed938) {
            seed[938] = (byte) seed938;
            if (sha1_32(seed) == 141554034) break;
        }
        // Index 939 tries 109 to 113, five values; 216 positions remain zero.
        for (int seed939 = 109; seed939 < 114; ++seed939) {
            seed[939] = (byte) seed939;
            if (sha1_32(seed) == 418324765) break;
        }
        for (int seed940 = 41; seed940 < 51; ++seed940) {
            seed[940] = (byte) seed940;
            if (sha1_32(seed) == 1267822) break;
        }
        for (int seed941 = -67; seed941 < -42; ++seed941) {
            seed[941] = (byte) seed941;
            if (sha1_32(seed) == 999375414) break;
        }
        for (int seed942 = 51; seed942 < 68; ++seed942) {
            seed[942] = (byte) seed942;
            if (sha1_32(seed) == 522404878) break;
        }
        for (int seed943 = -43; seed943 < -29; ++seed943) {
            seed[943] = (byte) seed943;
            if (sha1_32(seed) == -1407830143) break;
        }
        for (int seed944 = -65; seed944 < -41; ++seed944) {
            seed[944] = (byte) seed944;
            if (sha1_32(seed) == 1843332138) break;
        }
        for (int seed945 = -21; seed945 < -2; ++seed945) {
            seed[945] = (byte) seed945;
            if (sha1_32(seed) == 651368696) break;
        }
        for (int seed946 = -69; seed946 < -60; ++seed946) {
            seed[946] = (byte) seed946;
            if (sha1_32(seed) == 864244179) break;
        }
        // Index 947 tries only 117 and 118, keeping 118 if the first does not match.
        for (int seed947 = 117; seed947 < 119; ++seed947) {
            seed[947] = (byte) seed947;
            if (sha1_32(seed) == 91538777) break;
        }
        for (int seed948 = 40; seed948 < 59; ++seed948) {
            seed[948] = (byte) seed948;
            if (sha1_32(seed) == -1933933006) break;
        }
        for (int seed949 = -46; seed949 < -29; ++seed949) {
            seed[949] = (byte) seed949;
            if (sha1_32(seed) == -1819530333) break;
        }
        for (int seed950 = 101; seed950 < 116; ++seed950) {
            seed[950] = (byte) seed950;
            if (sha1_32(seed) == -388576981) break;
        }
        for (int seed951 = 17; seed951 < 27; ++seed951) {
            seed[951] = (byte) seed951;
            if (sha1_32(seed) == 1997835341) break;
        }
        for (int seed952 = -55; seed952 < -46; ++seed952) {
            seed[952] = (byte) seed952;
            if (sha1_32(seed) == -116088898) break;
        }
        // Index 953 tries 31 to 36, six values; 202 positions follow.
        for (int seed953 = 31; seed953 < 37; ++seed953) {
            seed[953] = (byte) seed953;
            if (sha1_32(seed) == 1789016425) break;
        }
        for (int seed954 = 71; seed954 < 95; ++seed954) {
            seed[954] = (byte) seed954;
            if (sha1_32(seed) == -455320030) break;
        }
        // Index 955 tries -88 to -84, five values, 168 to 172 unsigned.
        for (int seed955 = -88; seed955 < -83; ++seed955) {
            seed[955] = (byte) seed955;
            if (sha1_32(seed) == 1575189469) break;
        }
        for (int seed956 = -128; seed956 < -113; ++seed956) {
            seed[956] = (byte) seed956;
            if (sha1_32(seed) == 399125646) break;
        }
        for (int seed957 = 43; seed957 < 49; ++seed957) {
            seed[957] = (byte) seed957;
            if (sha1_32(seed) == 2105933619) break;
        }
        for (int seed958 = 105; seed958 < 121; ++seed958) {
            seed[958] = (byte) seed958;
            if (sha1_32(seed) == 1883947501) break;
        }
        for (int seed959 = 95; seed959 < 117; ++seed959) {
            seed[959] = (byte) seed959;
            if (sha1_32(seed) == -283553898) break;
        }
        // Index 960 tries -124 to -106, nineteen values, at most 21964 bytes hashed.
        for (int seed960 = -124; seed960 < -105; ++seed960) {
            seed[960] = (byte) seed960;
            if (sha1_32(seed) == -317386288) break;
        }
        for (int seed961 = 69; seed961 < 90; ++seed961) {
            seed[961] = (byte) seed961;
            if (sha1_32(seed) == -196633108) break;
        }
        for (int seed962 = -87; seed962 < -71; ++seed962) {
            seed[962] = (byte) seed962;
            if (sha1_32(seed) == 406634361) break;
        }
        for (int seed963 = -26; seed963 < -14; ++seed963) {
            seed[963] = (byte) seed963;
            if (sha1_32(seed) == 437151959) break;
        }
        for (int seed964 = 103; seed964 < 111; ++seed964) {
            seed[964] = (byte) seed964;
            if (sha1_32(seed) == 846636642) break;
        }
        // Index 965 tries -51 to -22, thirty values, up to 34680 bytes hashed.
        for (int seed965 = -51; seed965 < -21; ++seed965) {
            seed[965] = (byte) seed965;
            if (sha1_32(seed) == 539415419) break;
        }
        for (int seed966 = -61; seed966 < -42; ++seed966) {
            seed[966] = (byte) seed966;
            if (sha1_32(seed) == 1492956267) break;
        }
        for (int seed967 = -51; seed967 < -35; ++seed967) {
            seed[967] = (byte) seed967;
            if (sha1_32(seed) == 2046978400) break;
        }
        for (int seed968 = -21; seed968 < -6; ++seed968) {
            seed[968] = (byte) seed968;
            if (sha1_32(seed) == -1966660031) break;
        }
        for (int seed969 = 36; seed969 < 55; ++seed969) {
            seed[969] = (byte) seed969;
            if (sha1_32(seed) == 1612716408) break;
        }
        for (int seed970 = -13; seed970 < 5; ++seed970) {
            seed[970] = (byte) seed970;
            if (sha1_32(seed) == -1913498749) break;
        }
        // Index 971 tries 126 and 127, the top two byte values.
        for (int seed971 = 126; seed971 < 128; ++seed971) {
            seed[971] = (byte) seed971;
            if (sha1_32(seed) == -734028627) break;
        }
        for (int seed972 = 115; seed972 < 128; ++seed972) {
            seed[972] = (byte) seed972;
            if (sha1_32(seed) == -1991477426) break;
        }
        for (int seed973 = -85; seed973 < -76; ++seed973) {
            seed[973] = (byte) seed973;
            if (sha1_32(seed) == 2031646277) break;
        }
        for (int seed974 = -128; seed974 < -117; ++seed974) {
            seed[974] = (byte) seed974;
            if (sha1_32(seed) == 1314387204) break;
        }
        for (int seed975 = 52; seed975 < 69; ++seed975) {
            seed[975] = (byte) seed975;
            if (sha1_32(seed) == -2115828041) break;
        }
        // Index 976 tries 2 to 10, nine values; 179 positions remain zero.
        for (int seed976 = 2; seed976 < 11; ++seed976) {
            seed[976] = (byte) seed976;
            if (sha1_32(seed) == 1451081707) break;
        }
        for (int seed977 = -127; seed977 < -100; ++seed977) {
            seed[977] = (byte) seed977;
            if (sha1_32(seed) == 2109358212) break;
        }
        for (int seed978 = -97; seed978 < -85; ++seed978) {
            seed[978] = (byte) seed978;
            if (sha1_32(seed) == -101654802) break;
        }
        for (int seed979 = -50; seed979 < -33; ++seed979) {
            seed[979] = (byte) seed979;
            if (sha1_32(seed) == -855470632) break;
        }
        // Index 980 tries -97 to -83, fifteen values, 159 to 173 unsigned.
        for (int seed980 = -97; seed980 < -82; ++seed980) {
            seed[980] = (byte) seed980;
            if (sha1_32(seed) == 185829387) break;
        }
        for (int seed981 = 60; seed981 < 84; ++seed981) {
            seed[981] = (byte) seed981;
            if (sha1_32(seed) == 1178586806) break;
        }
        for (int seed982 = -5; seed982 < 16; ++seed982) {
            seed[982] = (byte) seed982;
            if (sha1_32(seed) == 465945849) break;
        }
        for (int seed983 = -124; seed983 < -105; ++seed983) {
            seed[983] = (byte) seed983;
            if (sha1_32(seed) == -883943404) break;
        }
        for (int seed984 = 90; seed984 < 109; ++seed984) {
            seed[984] = (byte) seed984;
            if (sha1_32(seed) == 430685750) break;
        }
        for (int seed985 = 14; seed985 < 26; ++seed985) {
            seed[985] = (byte) seed985;
            if (sha1_32(seed) == -659535631) break;
        }
        // Index 986 tries -52 to -46, seven values, at most 8092 bytes hashed.
        for (int seed986 = -52; seed986 < -45; ++seed986) {
            seed[986] = (byte) seed986;
            if (sha1_32(seed) == 643211521) break;
        }
        for (int seed987 = 23; seed987 < 31; ++seed987) {
            seed[987] = (byte) seed987;
            if (sha1_32(seed) == 761727371) break;
        }
        for (int seed988 = 76; seed988 < 95; ++seed988) {
            seed[988] = (byte) seed988;
            if (sha1_32(seed) == -1179465240) break;
        }
        for (int seed989 = 87; seed989 < 99; ++seed989) {
            seed[989] = (byte) seed989;
            if (sha1_32(seed) == -307289123) break;
        }
        for (int seed990 = -68; seed990 < -43; ++seed990) {
            seed[990] = (byte) seed990;
            if (sha1_32(seed) == -1901347939) break;
        }
        for (int seed991 = 20; seed991 < 29; ++seed991) {
            seed[991] = (byte) seed991;
            if (sha1_32(seed) == -956278228) break;
        }
        for (int seed992 = -53; seed992 < -33; ++seed992) {
            seed[992] = (byte) seed992;
            if (sha1_32(seed) == 868953810) break;
        }
        // Index 993 tries 109 to 113, five values; 162 zero positions follow.
        for (int seed993 = 109; seed993 < 114; ++seed993) {
            seed[993] = (byte) seed993;
            if (sha1_32(seed) == 127607226) break;
        }
        for (int seed994 = 24; seed994 < 44; ++seed994) {
            seed[994] = (byte) seed994;
            if (sha1_32(seed) == -1548417176) break;
        }
        for (int seed995 = -90; seed995 < -79; ++seed995) {
            seed[995] = (byte) seed995;
            if (sha1_32(seed) == 422987229) break;
        }
        for (int seed996 = 117; seed996 < 128; ++seed996) {
            seed[996] = (byte) seed996;
            if (sha1_32(seed) == -2135425165) break;
        }
        for (int seed997 = 80; seed997 < 96; ++seed997) {
            seed[997] = (byte) seed997;
            if (sha1_32(seed) == -2124403892) break;
        }
        for (int seed998 = -41; seed998 < -11; ++seed998) {
            seed[998] = (byte) seed998;
            if (sha1_32(seed) == -1316703654) break;
        }
        // Index 999 tries -14 to 1, sixteen values, with 0 as the fifteenth.
        for (int seed999 = -14; seed999 < 2; ++seed999) {
            seed[999] = (byte) seed999;
            if (sha1_32(seed) == -2001878406) break;
        }
        // Index 1000 tries 95 to 117, twenty-three values; 155 positions remain after it.
        for (int seed1000 = 95; seed1000 < 118; ++seed1000) {
            seed[1000] = (byte) seed1000;
            if (sha1_32(seed) == -225644654) break;
        }
        for (int seed1001 = -116; seed1001 < -95; ++seed1001) {
            seed[1001] = (byte) seed1001;
            if (sha1_32(seed) == -1581652008) break;
        }
        for (int seed1002 = -43; seed1002 < -26; ++seed1002) {
            seed[1002] = (byte) seed1002;
            if (sha1_32(seed) == -1742752874) break;
        }
        for (int seed1003 = 64; seed1003 < 73; ++seed1003) {
            seed[1003] = (byte) seed1003;
            if (sha1_32(seed) == 81107293) break;
        }
        for (int seed1004 = -1; seed1004 < 20; ++seed1004) {
            seed[1004] = (byte) seed1004;
            if (sha1_32(seed) == -1683960897) break;
        }
        for (int seed1005 = -128; seed1005 < -117; ++seed1005) {
            seed[1005] = (byte) seed1005;
            if (sha1_32(seed) == -1367706538) break;
        }
        for (int seed1006 = -82; seed1006 < -73; ++seed1006) {
            seed[1006] = (byte) seed1006;
            if (sha1_32(seed) == -1613922767) break;
        }
        // Index 1007 tries 75 to 79, five values, at most 5780 bytes hashed.
        for (int seed1007 = 75; seed1007 < 80; ++seed1007) {
            seed[1007] = (byte) seed1007;
            if (sha1_32(seed) == -1800581878) break;
        }
        for (int seed1008 = -31; seed1008 < -17; ++seed1008) {
            seed[1008] = (byte) seed1008;
            if (sha1_32(seed) == 151679050) break;
        }
        for (int seed1009 = -80; seed1009 < -65; ++seed1009) {
            seed[1009] = (byte) seed1009;
            if (sha1_32(seed) == 1163540384) break;
        }
        for (int seed1010 = -13; seed1010 < 7; ++seed1010) {
            seed[1010] = (byte) seed1010;
            if (sha1_32(seed) == -1727794513) break;
        }
        for (int seed1011 = 5; seed1011 < 25; ++seed1011) {
            seed[1011] = (byte) seed1011;
            if (sha1_32(seed) == -1644602379) break;
        }
        // Index 1012 tries 116 to 127, twelve values; 143 positions remain zero.
        for (int seed1012 = 116; seed1012 < 128; ++seed1012) {
            seed[1012] = (byte) seed1012;
            if (sha1_32(seed) == -1743157267) break;
        }
        for (int seed1013 = -72; seed1013 < -44; ++seed1013) {
            seed[1013] = (byte) seed1013;
            if (sha1_32(seed) == -1714585338) break;
        }
        for (int seed1014 = 30; seed1014 < 44; ++seed1014) {
            seed[1014] = (byte) seed1014;
            if (sha1_32(seed) == -2088754362) break;
        }
        for (int seed1015 = -88; seed1015 < -71; ++seed1015) {
            seed[1015] = (byte) seed1015;
            if (sha1_32(seed) == 348939076) break;
        }
        for (int seed1016 = 56; seed1016 < 70; ++seed1016) {
            seed[1016] = (byte) seed1016;
            if (sha1_32(seed) == 910605987) break;
        }
        for (int seed1017 = -42; seed1017 < -20; ++seed1017) {
            seed[1017] = (byte) seed1017;
            if (sha1_32(seed) == -1852366449) break;
        }
        // Index 1018 tries -2 to 7, ten values, with 0 as the third.
        for (int seed1018 = -2; seed1018 < 8; ++seed1018) {
            seed[1018] = (byte) seed1018;
            if (sha1_32(seed) == -629386608) break;
        }
        for (int seed1019 = -1; seed1019 < 20; ++seed1019) {
            seed[1019] = (byte) seed1019;
            if (sha1_32(seed) == -866047340) break;
        }
        for (int seed1020 = -80; seed1020 < -70; ++seed1020) {
            seed[1020] = (byte) seed1020;
            if (sha1_32(seed) == -925501498) break;
        }
        for (int seed1021 = -35; seed1021 < -18; ++seed1021) {
            seed[1021] = (byte) seed1021;
            if (sha1_32(seed) == -716858633) break;
        }
        for (int seed1022 = -109; seed1022 < -93; ++seed1022) {
            seed[1022] = (byte) seed1022;
            if (sha1_32(seed) == 1499839773) break;
        }
        // Index 1023 tries 3 to 25, twenty-three values, up to 26588 bytes hashed.
        for (int seed1023 = 3; seed1023 < 26; ++seed1023) {
            seed[1023] = (byte) seed1023;
            if (sha1_32(seed) == 181509316) break;
        }
        for (int seed1024 = -32; seed1024 < -10; ++seed1024) {
            seed[1024] = (byte) seed1024;
            if (sha1_32(seed) == -1785658288) break;
        }
        for (int seed1025 = 31; seed1025 < 46; ++seed1025) {
            seed[1025] = (byte) seed1025;
            if (sha1_32(seed) == -995849946) break;
        }
        for (int seed1026 = -48; seed1026 < -30; ++seed1026) {
            seed[1026] = (byte) seed1026;
            if (sha1_32(seed) == -676380488) break;
        }
        for (int seed1027 = -82; seed1027 < -71; ++seed1027) {
            seed[1027] = (byte) seed1027;
            if (sha1_32(seed) == -1056197877) break;
        }
        for (int seed1028 = -79; seed1028 < -58; ++seed1028) {
            seed[1028] = (byte) seed1028;
            if (sha1_32(seed) == 1140472194) break;
        }
        // Index 1029 tries -37 to -16, twenty-two values, 219 to 240 unsigned.
        for (int seed1029 = -37; seed1029 < -15; ++seed1029) {
            seed[1029] = (byte) seed1029;
            if (sha1_32(seed) == -2130406295) break;
        }
        for (int seed1030 = -11; seed1030 < 6; ++seed1030) {
            seed[1030] = (byte) seed1030;
            if (sha1_32(seed) == 1656100674) break;
        }
        for (int seed1031 = -125; seed1031 < -100; ++seed1031) {
            seed[1031] = (byte) seed1031;
            if (sha1_32(seed) == 931970321) break;
        }
        for (int seed1032 = 30; seed1032 < 55; ++seed1032) {
            seed[1032] = (byte) seed1032;
            if (sha1_32(seed) == -905586697) break;
        }
        for (int seed1033 = 34; seed1033 < 48; ++seed1033) {
            seed[1033] = (byte) seed1033;
            if (sha1_32(seed) == -585074788) break;
        }
        for (int seed1034 = 18; seed1034 < 34; ++seed1034) {
            seed[1034] = (byte) seed1034;
            if (sha1_32(seed) == 546544156) break;
        }
        // Index 1035 tries -127 to -113, fifteen values, starting one above the byte minimum.
        for (int seed1035 = -127; seed1035 < -112; ++seed1035) {
            seed[1035] = (byte) seed1035;
            if (sha1_32(seed) == -1139286705) break;
        }
        for (int seed1036 = -26; seed1036 < -5; ++seed1036) {
            seed[1036] = (byte) seed1036;
            if (sha1_32(seed) == 1047053949) break;
        }
        for (int seed1037 = 114; seed1037 < 128; ++seed1037) {
            seed[1037] = (byte) seed1037;
            if (sha1_32(seed) == 766461037) break;
        }
        for (int seed1038 = -82; seed1038 < -70; ++seed1038) {
            seed[1038] = (byte) seed1038;
            if (sha1_32(seed) == 1129037701) break;
        }
        for (int seed1039 = 62; seed1039 < 78; ++seed1039) {
            seed[1039] = (byte) seed1039;
            if (sha1_32(seed) == 1406126997) break;
        }
        // Index 1040 tries -128 to -117, twelve values; 115 positions remain zero.
        for (int seed1040 = -128; seed1040 < -116; ++seed1040) {
            seed[1040] = (byte) seed1040;
            if (sha1_32(seed) == -689801371) break;
        }
        for (int seed1041 = 78; seed1041 < 102; ++seed1041) {
            seed[1041] = (byte) seed1041;
            if (sha1_32(seed) == -1209875647) break;
        }
        for (int seed1042 = -126; seed1042 < -118; ++seed1042) {
            seed[1042] = (byte) seed1042;
            if (sha1_32(seed) == -1462436071) break;
        }
        // Index 1043 tries -25 to -22, four values, 231 to 234 unsigned.
        for (int seed1043 = -25; seed1043 < -21; ++seed1043) {
            seed[1043] = (byte) seed1043;
            if (sha1_32(seed) == -45661299) break;
        }
        for (int seed1044 = 52; seed1044 < 76; ++seed1044) {
            seed[1044] = (byte) seed1044;
            if (sha1_32(seed) == 1746918048) break;
        }
        for (int seed1045 = 74; seed1045 < 94; ++seed1045) {
            seed[1045] = (byte) seed1045;
            if (sha1_32(seed) == -1415328457) break;
        }
        for (int seed1046 = -26; seed1046 < -14; ++seed1046) {
            seed[1046] = (byte) seed1046;
            if (sha1_32(seed) == -1250827419) break;
        }
        for (int seed1047 = 24; seed1047 < 35; ++seed1047) {
            seed[1047] = (byte) seed1047;
            if (sha1_32(seed) == 979998324) break;
        }
        // Index 1048 tries -91 and -90 (165 and 166 unsigned), keeping -90 if it is reached.
        for (int seed1048 = -91; seed1048 < -89; ++seed1048) {
            seed[1048] = (byte) seed1048;
            if (sha1_32(seed) == 239805518) break;
        }
        for (int seed1049 = 108; seed1049 < 124; ++seed1049) {
            seed[1049] = (byte) seed1049;
            if (sha1_32(seed) == -1502887261) break;
        }
        for (int seed1050 = 34; seed1050 < 45; ++seed1050) {
            seed[1050] = (byte) seed1050;
            if (sha1_32(seed) == -2008962578) break;
        }
        for (int seed1051 = 7; seed1051 < 18; ++seed1051) {
            seed[1051] = (byte) seed1051;
            if (sha1_32(seed) == -1668550373) break;
        }
        for (int seed1052 = -14; seed1052 < 1; ++seed1052) {
            seed[1052] = (byte) seed1052;
            if (sha1_32(seed) == -1668550373) break;
        }
        for (int seed1053 = 52; seed1053 < 73; ++seed1053) {
            seed[1053] = (byte) seed1053;
            if (sha1_32(seed) == -1834981226) break;
        }
        for (int seed1054 = 12; seed1054 < 23; ++seed1054) {
            seed[1054] = (byte) seed1054;
            if (sha1_32(seed) == 506694326) break;
        }
        // Index 1055 tries -128 to -120, nine values; 100 positions remain zero.
        for (int seed1055 = -128; seed1055 < -119; ++seed1055) {
            seed[1055] = (byte) seed1055;
            if (sha1_32(seed) == -476556574) break;
        }
        for (int seed1056 = -21; seed1056 < 3; ++seed1056) {
            seed[1056] = (byte) seed1056;
            if (sha1_32(seed) == -1273084258) break;
        }
        for (int seed1057 = -49; seed1057 < -39; ++seed1057) {
            seed[1057] = (byte) seed1057;
            if (sha1_32(seed) == -159421075) break;
        }
        for (int seed1058 = 5; seed1058 < 27; ++seed1058) {
            seed[1058] = (byte) seed1058;
            if (sha1_32(seed) == -917221385) break;
        }
        // Index 1059 tries 116 to 127, twelve values, at most 13872 bytes hashed.
        for (int seed1059 = 116; seed1059 < 128; ++seed1059) {
            seed[1059] = (byte) seed1059;
            if (sha1_32(seed) == -89736683) break;
        }
        for (int seed1060 = -54; seed1060 < -31; ++seed1060) {
            seed[1060] = (byte) seed1060;
            if (sha1_32(seed) == 948299128) break;
        }
        for (int seed1061 = -79; seed1061 < -57; ++seed1061) {
            seed[1061] = (byte) seed1061;
            if (sha1_32(seed) == -2144041427) break;
        }
        for (int seed1062 = -41; seed1062 < -13; ++seed1062) {
            seed[1062] = (byte) seed1062;
            if (sha1_32(seed) == -273370971) break;
        }
        for (int seed1063 = 95; seed1063 < 114; ++seed1063) {
            seed[1063] = (byte) seed1063;
            if (sha1_32(seed) == 1013006709) break;
        }
        for (int seed1064 = -14; seed1064 < -5; ++seed1064) {
            seed[1064] = (byte) seed1064;
            if (sha1_32(seed) == 685570035) break;
        }
        for (int seed1065 = -42; seed1065 < -24; ++seed1065) {
            seed[1065] = (byte) seed1065;
            if (sha1_32(seed) == -1779192474) break;
        }
        // Index 1066 tries 63 to 65, three values; 89 positions follow.
        for (int seed1066 = 63; seed1066 < 66; ++seed1066) {
            seed[1066] = (byte) seed1066;
            if (sha1_32(seed) == -2087125080) break;
        }
        for (int seed1067 = -128; seed1067 < -115; ++seed1067) {
            seed[1067] = (byte) seed1067;
            if (sha1_32(seed) == -348820629) break;
        }
        for (int seed1068 = -30; seed1068 < -10; ++seed1068) {
            seed[1068] = (byte) seed1068;
            if (sha1_32(seed) == -299439358) break;
        }
        for (int seed1069 = -64; seed1069 < -44; ++seed1069) {
            seed[1069] = (byte) seed1069;
            if (sha1_32(seed) == 2131171524) break;
        }
        // Index 1070 tries 86 to 90, five values, at most 5780 bytes hashed.
        for (int seed1070 = 86; seed1070 < 91; ++seed1070) {
            seed[1070] = (byte) seed1070;
            if (sha1_32(seed) == 1993167894) break;
        }
        for (int seed1071 = -12; seed1071 < 11; ++seed1071) {
            seed[1071] = (byte) seed1071;
            if (sha1_32(seed) == 593199766) break;
        }
        // Index 1072 tries -91 to -87, five values, 165 to 169 unsigned.
        for (int seed1072 = -91; seed1072 < -86; ++seed1072) {
            seed[1072] = (byte) seed1072;
            if (sha1_32(seed) == 955926403) break;
        }
        for (int seed1073 = 11; seed1073 < 29; ++seed1073) {
            seed[1073] = (byte) seed1073;
            if (sha1_32(seed) == 1962167717) break;
        }
        // Index 1074 has the single candidate 11, which is kept regardless of the check.
        for (int seed1074 = 11; seed1074 < 12; ++seed1074) {
            seed[1074] = (byte) seed1074;
            if (sha1_32(seed) == 38687033) break;
        }
        for (int seed1075 = -30; seed1075 < -11; ++seed1075) {
            seed[1075] = (byte) seed1075;
            if (sha1_32(seed) == 227666584) break;
        }
        for (int seed1076 = -114; seed1076 < -97; ++seed1076) {
            seed[1076] = (byte) seed1076;
            if (sha1_32(seed) == -1105586616) break;
        }
        for (int seed1077 = -120; seed1077 < -97; ++seed1077) {
            seed[1077] = (byte) seed1077;
            if (sha1_32(seed) == 1638626404) break;
        }
        for (int seed1078 = 78; seed1078 < 89; ++seed1078) {
            seed[1078] = (byte) seed1078;
            if (sha1_32(seed) == -1107239798) break;
        }
        for (int seed1079 = 72; seed1079 < 86; ++seed1079) {
            seed[1079] = (byte) seed1079;
            if (sha1_32(seed) == 19146429) break;
        }
        for (int seed1080 = -82; seed1080 < -69; ++seed1080) {
            seed[1080] = (byte) seed1080;
            if (sha1_32(seed) == -794029588) break;
        }
        // Index 1081 tries -101 to -95, seven values, 155 to 161 unsigned.
        for (int seed1081 = -101; seed1081 < -94; ++seed1081) {
            seed[1081] = (byte) seed1081;
            if (sha1_32(seed) == 757540002) break;
        }
        for (int seed1082 = -18; seed1082 < 2; ++seed1082) {
            seed[1082] = (byte) seed1082;
            if (sha1_32(seed) == 2044061364) break;
        }
        for (int seed1083 = -105; seed1083 < -81; ++seed1083) {
            seed[1083] = (byte) seed1083;
            if (sha1_32(seed) == -550199576) break;
        }
        for (int seed1084 = 68; seed1084 < 87; ++seed1084) {
            seed[1084] = (byte) seed1084;
            if (sha1_32(seed) == -1030460203) break;
        }
        for (int seed1085 = -11; seed1085 < 16; ++seed1085) {
            seed[1085] = (byte) seed1085;
            if (sha1_32(seed) == -1083497180) break;
        }
        for (int seed1086 = -61; seed1086 < -49; ++seed1086) {
            seed[1086] = (byte) seed1086;
            if (sha1_32(seed) == -1624521520) break;
        }
        for (int seed1087 = -90; seed1087 < -67; ++seed1087) {
            seed[1087] = (byte) seed1087;
            if (sha1_32(seed) == -138416439) break;
        }
        for (int seed1088 = -85; seed1088 < -59; ++seed1088) {
            seed[1088] = (byte) seed1088;
            if (sha1_32(seed) == -2085117003) break;
        }
        // Index 1089 tries 79 to 86, eight values; 66 positions remain zero.
        for (int seed1089 = 79; seed1089 < 87; ++seed1089) {
            seed[1089] = (byte) seed1089;
            if (sha1_32(seed) == 507086724) break;
        }
        for (int seed1090 = 66; seed1090 < 75; ++seed1090) {
            seed[1090] = (byte) seed1090;
            if (sha1_32(seed) == -494913574) break;
        }
        // Index 1091 tries 121 to 127, seven values, at most 8092 bytes hashed.
        for (int seed1091 = 121; seed1091 < 128; ++seed1091) {
            seed[1091] = (byte) seed1091;
            if (sha1_32(seed) == 1472607585) break;
        }
        for (int seed1092 = -101; seed1092 < -89; ++seed1092) {
            seed[1092] = (byte) seed1092;
            if (sha1_32(seed) == -1023640063) break;
        }
        for (int seed1093 = -109; seed1093 < -90; ++seed1093) {
            seed[1093] = (byte) seed1093;
            if (sha1_32(seed) == 1034669677) break;
        }
        for (int seed1094 = 89; seed1094 < 98; ++seed1094) {
            seed[1094] = (byte) seed1094;
            if (sha1_32(seed) == -1234050186) break;
        }
        for (int seed1095 = -122; seed1095 < -104; ++seed1095) {
            seed[1095] = (byte) seed1095;
            if (sha1_32(seed) == -954394935) break;
        }
        for (int seed1096 = 14; seed1096 < 31; ++seed1096) {
            seed[1096] = (byte) seed1096;
            if (sha1_32(seed) == 739982861) break;
        }
        for (int seed1097 = 63; seed1097 < 86; ++seed1097) {
            seed[1097] = (byte) seed1097;
            if (sha1_32(seed) == 630987287) break;
        }
        for (int seed1098 = -128; seed1098 < -117; ++seed1098) {
            seed[1098] = (byte) seed1098;
            if (sha1_32(seed) == 1390252106) break;
        }
        // Index 1099 tries 49 and 50, keeping 50 if 49 does not match.
        for (int seed1099 = 49; seed1099 < 51; ++seed1099) {
            seed[1099] = (byte) seed1099;
            if (sha1_32(seed) == 583092421) break;
        }
        // Index 1100 tries -30 to -25, six values; 55 zero positions follow.
        for (int seed1100 = -30; seed1100 < -24; ++seed1100) {
            seed[1100] = (byte) seed1100;
            if (sha1_32(seed) == -1257016035) break;
        }
        for (int seed1101 = -17; seed1101 < -4; ++seed1101) {
            seed[1101] = (byte) seed1101;
            if (sha1_32(seed) == 21721315) break;
        }
        for (int seed1102 = -13; seed1102 < 2; ++seed1102) {
            seed[1102] = (byte) seed1102;
            if (sha1_32(seed) == 1384498530) break;
        }
        for (int seed1103 = -105; seed1103 < -78; ++seed1103) {
            seed[1103] = (byte) seed1103;
            if (sha1_32(seed) == -1820332263) break;
        }
        for (int seed1104 = -1; seed1104 < 15; ++seed1104) {
            seed[1104] = (byte) seed1104;
            if (sha1_32(seed) == -563303924) break;
        }
        for (int seed1105 = 18; seed1105 < 39; ++seed1105) {
            seed[1105] = (byte) seed1105;
            if (sha1_32(seed) == 1554829320) break;
        }
        for (int seed1106 = 47; seed1106 < 61; ++seed1106) {
            seed[1106] = (byte) seed1106;
            if (sha1_32(seed) == -1433710013) break;
        }
        for (int seed1107 = 6; seed1107 < 23; ++seed1107) {
            seed[1107] = (byte) seed1107;
            if (sha1_32(seed) == 268525489) break;
        }
        // Index 1108 tries 119 to 127, nine values, at most 10404 bytes hashed.
        for (int seed1108 = 119; seed1108 < 128; ++seed1108) {
            seed[1108] = (byte) seed1108;
            if (sha1_32(seed) == 1503235311) break;
        }
        for (int seed1109 = 26; seed1109 < 44; ++seed1109) {
            seed[1109] = (byte) seed1109;
            if (sha1_32(seed) == -1548552060) break;
        }
        for (int seed1110 = -97; seed1110 < -81; ++seed1110) {
            seed[1110] = (byte) seed1110;
            if (sha1_32(seed) == 360408000) break;
        }
        for (int seed1111 = 18; seed1111 < 38; ++seed1111) {
            seed[1111] = (byte) seed1111;
            if (sha1_32(seed) == 1304374444) break;
        }
        // Index 1112 tries -9 to -2, eight values, 247 to 254 unsigned.
        for (int seed1112 = -9; seed1112 < -1; ++seed1112) {
            seed[1112] = (byte) seed1112;
            if (sha1_32(seed) == -1556349410) break;
        }
        for (int seed1113 = -107; seed1113 < -87; ++seed1113) {
            seed[1113] = (byte) seed1113;
            if (sha1_32(seed) == -325144556) break;
        }
        for (int seed1114 = 32; seed1114 < 49; ++seed1114) {
            seed[1114] = (byte) seed1114;
            if (sha1_32(seed) == 1168671459) break;
        }
        for (int seed1115 = 96; seed1115 < 117; ++seed1115) {
            seed[1115] = (byte) seed1115;
            if (sha1_32(seed) == -270364651) break;
        }
        for (int seed1116 = 88; seed1116 < 101; ++seed1116) {
            seed[1116] = (byte) seed1116;
            if (sha1_32(seed) == 1067332866) break;
        }
        // Index 1117 tries 75 to 79, five values; 38 positions remain zero.
        for (int seed1117 = 75; seed1117 < 80; ++seed1117) {
            seed[1117] = (byte) seed1117;
            if (sha1_32(seed) == 1376683891) break;
        }
        for (int seed1118 = 43; seed1118 < 62; ++seed1118) {
            seed[1118] = (byte) seed1118;
            if (sha1_32(seed) == -95312468) break;
        }
        for (int seed1119 = 106; seed1119 < 128; ++seed1119) {
            seed[1119] = (byte) seed1119;
            if (sha1_32(seed) == -485269763) break;
        }
        for (int seed1120 = 46; seed1120 < 58; ++seed1120) {
            seed[1120] = (byte) seed1120;
            if (sha1_32(seed) == 1618698336) break;
        }
        for (int seed1121 = -16; seed1121 < -1; ++seed1121) {
            seed[1121] = (byte) seed1121;
            if (sha1_32(seed) == -828878973) break;
        }
        for (int seed1122 = 97; seed1122 < 122; ++seed1122) {
            seed[1122] = (byte) seed1122;
            if (sha1_32(seed) == -1529783654) break;
        }
        for (int seed1123 = -84; seed1123 < -72; ++seed1123) {
            seed[1123] = (byte) seed1123;
            if (sha1_32(seed) == -627714043) break;
        }
        // Index 1124 tries -8 to 8, seventeen values, with 0 as the ninth.
        for (int seed1124 = -8; seed1124 < 9; ++seed1124) {
            seed[1124] = (byte) seed1124;
            if (sha1_32(seed) == 682680678) break;
        }
        for (int seed1125 = 8; seed1125 < 25; ++seed1125) {
            seed[1125] = (byte) seed1125;
            if (sha1_32(seed) == -859613361) break;
        }
        for (int seed1126 = -4; seed1126 < 13; ++seed1126) {
            seed[1126] = (byte) seed1126;
            if (sha1_32(seed) == -1736739449) break;
        }
        for (int seed1127 = -110; seed1127 < -94; ++seed1127) {
            seed[1127] = (byte) seed1127;
            if (sha1_32(seed) == -1495461940) break;
        }
        for (int seed1128 = 9; seed1128 < 25; ++seed1128) {
            seed[1128] = (byte) seed1128;
            if (sha1_32(seed) == -599371296) break;
        }
        for (int seed1129 = -109; seed1129 < -90; ++seed1129) {
            seed[1129] = (byte) seed1129;
            if (sha1_32(seed) == 799228103) break;
        }
        // Index 1130 tries 114 to 118, five values; 25 positions follow.
        for (int seed1130 = 114; seed1130 < 119; ++seed1130) {
            seed[1130] = (byte) seed1130;
            if (sha1_32(seed) == -1717571654) break;
        }
        for (int seed1131 = 87; seed1131 < 102; ++seed1131) {
            seed[1131] = (byte) seed1131;
            if (sha1_32(seed) == 908815050) break;
        }
        for (int seed1132 = 79; seed1132 < 99; ++seed1132) {
            seed[1132] = (byte) seed1132;
            if (sha1_32(seed) == -2129133135) break;
        }
        for (int seed1133 = -54; seed1133 < -38; ++seed1133) {
            seed[1133] = (byte) seed1133;
            if (sha1_32(seed) == -1744781414) break;
        }
        for (int seed1134 = -51; seed1134 < -36; ++seed1134) {
            seed[1134] = (byte) seed1134;
            if (sha1_32(seed) == 1000165577) break;
        }
        for (int seed1135 = 58; seed1135 < 68; ++seed1135) {
            seed[1135] = (byte) seed1135;
            if (sha1_32(seed) == -311529645) break;
        }
        // Index 1136 has the single candidate -116 (140 unsigned), which is kept regardless of the
        // check.
        for (int seed1136 = -116; seed1136 < -115; ++seed1136) {
            seed[1136] = (byte) seed1136;
            if (sha1_32(seed) == -1290333890) break;
        }
        for (int seed1137 = -126; seed1137 < -106; ++seed1137) {
            seed[1137] = (byte) seed1137;
            if (sha1_32(seed) == -1485038044) break;
        }
        for (int seed1138 = -25; seed1138 < -6; ++seed1138) {
            seed[1138] = (byte) seed1138;
            if (sha1_32(seed) == 612059694) break;
        }
        for (int seed1139 = 63; seed1139 < 76; ++seed1139) {
            seed[1139] = (byte) seed1139;
            if (sha1_32(seed) == 974420835) break;
        }
        // Index 1140 tries -127 and -126 (129 and 130 unsigned); 15 positions remain after it.
        for (int seed1140 = -127; seed1140 < -125; ++seed1140) {
            seed[1140] = (byte) seed1140;
            if (sha1_32(seed) == -540387426) break;
        }
        for (int seed1141 = -93; seed1141 < -79; ++seed1141) {
            seed[1141] = (byte) seed1141;
            if (sha1_32(seed) == 721666120) break;
        }
        for (int seed1142 = 45; seed1142 < 59; ++seed1142) {
            seed[1142] = (byte) seed1142;
            if (sha1_32(seed) == -1083989638) break;
        }
        // Index 1143 tries 110 to 127, eighteen values, at most 20808 bytes hashed.
        for (int seed1143 = 110; seed1143 < 128; ++seed1143) {
            seed[1143] = (byte) seed1143;
            if (sha1_32(seed) == -1436594764) break;
        }
        for (int seed1144 = -83; seed1144 < -60; ++seed1144) {
            seed[1144] = (byte) seed1144;
            if (sha1_32(seed) == 1832541882) break;
        }
        for (int seed1145 = 90; seed1145 < 111; ++seed1145) {
            seed[1145] = (byte) seed1145;
            if (sha1_32(seed) == 443084128) break;
        }
        for (int seed1146 = -116; seed1146 < -106; ++seed1146) {
            seed[1146] = (byte) seed1146;
            if (sha1_32(seed) == 688266103) break;
        }
        for (int seed1147 = -119; seed1147 < -93; ++seed1147) {
            seed[1147] = (byte) seed1147;
            if (sha1_32(seed) == -2119752270) break;
        }
        // Index 1148 tries 16 to 45, thirty values, up to 34680 bytes hashed; 7 positions remain.
        for (int seed1148 = 16; seed1148 < 46; ++seed1148) {
            seed[1148] = (byte) seed1148;
            if (sha1_32(seed) == 1168808032) break;
        }
        for (int seed1149 = -26; seed1149 < -7; ++seed1149) {
            seed[1149] = (byte) seed1149;
            if (sha1_32(seed) == -476229351) break;
        }
        for (int seed1150 = 30; seed1150 < 55; ++seed1150) {
            seed[1150] = (byte) seed1150;
            if (sha1_32(seed) == 922687032) break;
        }
        for (int seed1151 = -115; seed1151 < -98; ++seed1151) {
            seed[1151] = (byte) seed1151;
            if (sha1_32(seed) == -192622948) break;
        }
        // Index 1152 tries -119 to -109, eleven values, 137 to 147 unsigned.
        for (int seed1152 = -119; seed1152 < -108; ++seed1152) {
            seed[1152] = (byte) seed1152;
            if (sha1_32(seed) == -167254735) break;
        }
        for (int seed1153 = -65; seed1153 < -55; ++seed1153) {
            seed[1153] = (byte) seed1153;
            if (sha1_32(seed) == 261533340) break;
        }
        for (int seed1154 = 77; seed1154 < 99; ++seed1154) {
            seed[1154] = (byte) seed1154;
            if (sha1_32(seed) == 147915040) break;
        }
        // Index 1155, the last position, tries -38 to -14 (218 to 242 unsigned), twenty-five
        // values. It is the only check with no zero tail left, since every other byte has been
        // written.
        for (int seed1155 = -38; seed1155 < -13; ++seed1155) {
            seed[1155] = (byte) seed1155;
            if (sha1_32(seed) == -1549893950) break;
        }
        // Returns the same array the loops filled, with no copy. A second call builds a new array
        // from scratch and repeats every hash.
        return seed;
    }

}
