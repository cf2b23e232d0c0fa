package com.alvibex.ucplayer.equalizer;

/**
 * Describes one band slider: its label, band number, level span, starting level and minimum level,
 * all in millibels.
 */
public class BandInfo
{
    short bandIndex;
    String label;
    Short level;
    Short minLevel;
    /**
     * Width of the slider, maxLevel - minLevel; a progress of zero stands for minLevel.
     */
    Short range;

    public BandInfo()
    {
    }

    public BandInfo(String paramString, short paramShort, Short paramShort1, Short paramShort2, Short paramShort3)
    {
        this.label = paramString;
        this.bandIndex = paramShort;
        this.range = paramShort1;
        this.level = paramShort2;
        this.minLevel = paramShort3;
    }

    public Short getMinLevel()
    {
        return this.minLevel;
    }

    public String getLabel()
    {
        return this.label;
    }

    public short getBandIndex()
    {
        return this.bandIndex;
    }

    public Short getRange()
    {
        return this.range;
    }

    public Short getLevel()
    {
        return this.level;
    }
}
