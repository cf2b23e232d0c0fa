/*
 * Holds one named equalizer setting: a band level per slot, plus bass and virtualizer strengths as
 * the arcs write them, at ten times the shown percent.
 */
package com.alvibex.ucplayer.equalizer;

import java.util.List;

public class Preset
{
    Short bassStrength;
    List levels;
    String name;
    Short virtualStrength;

    public Preset()
    {
    }

    /**
     * The levels list is kept as given, not copied, so edits to it change this preset. applyPreset
     * and PresetSaveListener each pass in a fresh list.
     */
    public Preset(String name, List levels, short bassStrength, short virtualStrength)
    {
        this.name = name;
        this.levels = levels;
        this.virtualStrength = Short.valueOf(virtualStrength);
        this.bassStrength = Short.valueOf(bassStrength);
    }

    public Short getBassStrength()
    {
        return this.bassStrength;
    }

    public void setBassStrength(Short paramShort)
    {
        this.bassStrength = paramShort;
    }

    public void setName(String paramString)
    {
        this.name = paramString;
    }

    public Short getVirtualStrength()
    {
        return this.virtualStrength;
    }

    public void setVirtualStrength(Short paramShort)
    {
        this.virtualStrength = paramShort;
    }

    public String getName()
    {
        return this.name;
    }

    public List getLevels()
    {
        return this.levels;
    }

    public void setLevels(List<Short> paramList)
    {
        this.levels = paramList;
    }
}
