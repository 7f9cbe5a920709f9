/*
 * Holds a delegate of the internal maps b type, given once at construction and kept final. The
 * class also declares 25 nested interfaces with no members, two of them deprecated.
 */
package com.google.android.gms.maps;

public final class c
{
    /**
     * Written fully qualified because the nested interface b hides the simple name b inside this
     * class.
     */
    public final com.google.android.gms.maps.internal.b a;
    
    public c(final com.google.android.gms.maps.internal.b delegate) {
        // Fully qualified because the nested interface q shadows the simple name q inside this
        // class.
        com.google.android.gms.common.internal.q.i(delegate);
        this.a = delegate;
    }
    
    public interface v
    {
    }
    
    public interface i
    {
    }
    
    public interface o
    {
    }
    
    public interface u
    {
    }
    
    public interface s
    {
    }
    
    @Deprecated
    public interface t
    {
    }
    
    public interface b
    {
    }
    
    public interface y
    {
    }
    
    public interface a_2
    {
    }
    
    public interface l
    {
    }
    
    public interface m
    {
    }
    
    public interface k
    {
    }
    
    public interface r
    {
    }
    
    public interface q
    {
    }
    
    public interface x
    {
    }
    
    public interface w
    {
    }
    
    public interface h
    {
    }
    
    @Deprecated
    public interface c_2
    {
    }
    
    public interface d
    {
    }
    
    public interface e
    {
    }
    
    public interface f
    {
    }
    
    public interface g
    {
    }
    
    public interface p
    {
    }
    
    public interface n
    {
    }
    
    public interface j
    {
    }
}
