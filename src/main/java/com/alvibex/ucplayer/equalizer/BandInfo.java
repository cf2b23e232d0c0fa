package com.alvibex.ucplayer.equalizer;

/**
 * Holds one equalizer band: its label, its index on the effect, its current and minimum level, and
 * its range. The range is the span from minimum to maximum level and serves as the band slider's
 * maximum.
 */
public class BandInfo
{
    short bandIndex;
    String label;
    Short level;
    Short minLevel;
    Short range;

    public BandInfo()
    {
    }

    public BandInfo(String label, short bandIndex, Short range, Short level, Short minLevel)
    {
        this.label = label;
        this.bandIndex = bandIndex;
        this.range = range;
        this.level = level;
        this.minLevel = minLevel;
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
