/*
 * Supplies the kernel bitcode for 32-bit and 64-bit processes through two static getters, and each
 * getter returns the same array instance on every call rather than a copy.
 */
package com.ixtefen.android.eraser;

/**
 * The compiled "circleeraser" RenderScript kernel for CircleEraserScript, 32-bit and 64-bit.
 * No RenderScript compiler is available to this build, so both hold no bitcode: creating the
 * script fails and callers take their Java path (as SunBg does when the script cannot be made).
 */
public class CircleEraserBitCode {

    private static final byte[] BIT_CODE_32 = new byte[0];
    private static final byte[] BIT_CODE_64 = new byte[0];

    public static byte[] getBitCode32() {
        return BIT_CODE_32;
    }

    public static byte[] getBitCode64() {
        return BIT_CODE_64;
    }
}
