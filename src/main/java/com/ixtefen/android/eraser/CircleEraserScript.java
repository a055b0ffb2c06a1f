/*
 * Java binding for a compiled RenderScript script named "circleeraser", loaded from 32- and 64-bit
 * bitcode. Three integer globals are set by slot index, and process packs an input and an output
 * allocation into a FieldPacker and calls invokable 0 with them.
 */
package com.ixtefen.android.eraser;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class CircleEraserScript extends ScriptC {

    private int radius, threshold, strength;
    private Element inAllocation;
    private Element outAllocation;

    public CircleEraserScript(RenderScript renderScript) {
        super(renderScript, "circleeraser", CircleEraserBitCode.getBitCode32(), CircleEraserBitCode.getBitCode64());
        inAllocation = Element.ALLOCATION(renderScript);
        outAllocation = Element.I32(renderScript);
    }

    /**
     * Slots 0, 1 and 2 must match the order of the globals in the script; each setter also caches
     * the value in a Java field.
     */
    synchronized public void setRadius(int radius) {
        this.setVar(0, radius);
        this.radius = radius;
    }

    synchronized public void setThreshold(int threshold) {
        this.setVar(1, threshold);
        this.threshold = threshold;
    }

    synchronized public void setStrength(int strength) {
        this.setVar(2, strength);
        this.strength = strength;
    }

    public void process(Allocation inAllocation, Allocation outAllocation) {
        FieldPacker params = new FieldPacker(64);
        params.addObj(inAllocation);
        params.addObj(outAllocation);
        this.invoke(0, params);
    }


}
