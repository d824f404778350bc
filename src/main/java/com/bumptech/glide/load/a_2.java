/*
 * Asks a list of ImageHeaderParser objects, in order, for an image's orientation or its type, and
 * stops at the first parser that gives a real answer. The source can be a ByteBuffer, a
 * ParcelFileDescriptorRewinder or an InputStream. Each public method wraps its source in a small
 * callback object, and d or h calls that callback once per parser. Every callback ends each
 * attempt with a finally block that calls reset, release or rewinder.a(), so that step runs even
 * when a parser throws. An empty list gives -1 for orientation and UNKNOWN for type.
 */
package com.bumptech.glide.load;

import filter.Filter;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import stream.MarkableInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import util.ByteBufferUtils;

public abstract class a_2
{
    /**
     * Callback that runs one parser against the captured source; a result of -1 means that parser
     * had no answer, and d moves on to the next one.
     */
    private static interface g_2
    {

        public abstract int a(ImageHeaderParser imageheaderparser)
            throws IOException;
    }

    /**
     * Type counterpart of g_2; here UNKNOWN plays the role that -1 plays there.
     */
    private static interface h_2
    {

        public abstract ImageHeaderParser.ImageType a(ImageHeaderParser imageheaderparser)
            throws IOException;
    }


    /**
     * Returns the first result that is not -1, so list order sets priority and later parsers are
     * skipped. Example: results -1, 6, 3 return 6, and the third parser is never called. An
     * exception from any call leaves the loop and reaches the caller. Each element is cast to
     * ImageHeaderParser.
     */
    private static int d(List list, g_2 orientationparsercall)
        throws IOException
    {
        int i = 0;
        int k = list.size();
        while (i < k) 
        {
            int j = orientationparsercall.a((ImageHeaderParser)list.get(i));
            if (j != -1)
            {
                return j;
            }
            i++;
        }
        return -1;
    }

    /**
     * Same search as d, with UNKNOWN as the no-answer value; the break at the end of the list
     * falls through to return UNKNOWN.
     */
    private static ImageHeaderParser.ImageType h(List list, h_2 typeparsercall)
        throws IOException
    {
        int i = 0;
        int k = list.size();
        ImageHeaderParser.ImageType imagetype;
        do
        {
            if (i >= k)
            {
                break;
            }
            imagetype = typeparsercall.a((ImageHeaderParser)list.get(i));
            if (imagetype != ImageHeaderParser.ImageType.UNKNOWN)
            {
                return imagetype;
            }
            i++;
        } while (true);
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * A null buffer gives -1 without calling any parser.
     */
    public static int c(List list, final ByteBuffer buffer, final Filter arrayPool)
        throws IOException
    {
        if (buffer == null)
        {
            return -1;
        } else
        {
            return d(list, new g_2() {

                public int a(ImageHeaderParser imageheaderparser)
                    throws IOException
                {
                    int i;
                    try
                    {
                        i = imageheaderparser.d(buffer, arrayPool);
                    }
                    finally
                    {
                        // Because it sits in finally, the release runs after each parser's
                        // attempt, whether that parser returned or threw.
                        ByteBufferUtils.release(buffer);
                    }
                    return i;
                }

            });
        }
    }

    /**
     * There is no null check here; each parser gets a new MarkableInputStream over a new
     * FileInputStream on the descriptor returned by rewinder.a().
     */
    public static int a(List list, final ParcelFileDescriptorRewinder rewinder, final Filter arrayPool)
        throws IOException
    {
        return d(list, new g_2() {
            public int a(ImageHeaderParser imageheaderparser) throws IOException{
                MarkableInputStream markableinputstream = null;
                int k;
                try{
                    markableinputstream = new MarkableInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);    
                    k = imageheaderparser.c(markableinputstream,arrayPool);  
                }
                finally{
                    // The stream stays null if its construction threw, so release is skipped, but
                    // rewinder.a() is still called in every case.
                    if(markableinputstream != null)
                        markableinputstream.release();
                    rewinder.a(); 
                }
                return k;
            }
        });
    }

    /**
     * A null stream gives -1 without calling any parser.
     */
    public static int b(List list, InputStream inputstream, final Filter arrayPool)
        throws IOException
    {
        if (inputstream == null)
            return -1;
        // The mark and reset calls below need mark support, so a stream without it is wrapped in a
        // MarkableInputStream that uses the pool.
        if (!inputstream.markSupported())
            inputstream = new MarkableInputStream(inputstream, arrayPool);               
        // The read limit 0x500000 is 5,242,880 bytes; by the InputStream contract, reset may fail
        // once a parser reads more than that many bytes past the mark.
        inputstream.mark(0x500000); 
        // A final copy is needed because inputstream is reassigned above, and an anonymous class
        // can only capture an effectively final variable.
        final InputStream markedStream = inputstream;
        return d(list, new g_2() {

            public int a(ImageHeaderParser imageheaderparser)
                throws IOException
            {
                int i;
                try
                {
                    i = imageheaderparser.c(markedStream, arrayPool);
                }
                finally
                {
                    // Resetting in finally returns the stream to the mark before the next parser
                    // runs, even after an exception.
                    markedStream.reset();
                }
                return i;
            }
        });
    }

    /**
     * A null buffer gives UNKNOWN without calling any parser; otherwise each attempt is followed
     * by the same release as in c.
     */
    public static ImageHeaderParser.ImageType g(List list, final ByteBuffer buffer)
        throws IOException
    {
        if (buffer == null)
        {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else
        {
            return h(list, new h_2() {

                public ImageHeaderParser.ImageType a(ImageHeaderParser imageheaderparser)
                    throws IOException
                {
                    ImageHeaderParser.ImageType imagetype;
                    try
                    {
                        imagetype = imageheaderparser.a(buffer);
                    }
                    finally
                    {
                        ByteBufferUtils.release(buffer);
                    }
                    return imagetype;
                }

            });
        }
    }

    /**
     * Same per-parser stream handling as a, but the parser's b receives only the stream, not the
     * pool.
     */
    public static ImageHeaderParser.ImageType e(List list, final ParcelFileDescriptorRewinder rewinder, final Filter arrayPool)
        throws IOException
    {
        return h(list, new h_2() {
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageheaderparser) throws IOException{
                ImageHeaderParser.ImageType imagetype = null;
                MarkableInputStream markableinputstream = null;
                try{                    
                    markableinputstream = new MarkableInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);    
                    imagetype = imageheaderparser.b(markableinputstream);
                }
                finally{
                    if(markableinputstream != null)
                        markableinputstream.release();
                    rewinder.a(); 
                }
                return imagetype;
            }
        });
    }

     /**
      * Type counterpart of b: null gives UNKNOWN, and the same wrapping, the same 5,242,880-byte
      * mark and the same reset after each parser apply.
      */
     public static ImageHeaderParser.ImageType f(List list, InputStream inputstream, final Filter arrayPool)
        throws IOException
    {
        if (inputstream == null)
            return ImageHeaderParser.ImageType.UNKNOWN;
        if (!inputstream.markSupported())
            inputstream = new MarkableInputStream(inputstream, arrayPool);
        inputstream.mark(0x500000); 
        final InputStream markedStream = inputstream;
        return h(list, new h_2() {

            public ImageHeaderParser.ImageType a(ImageHeaderParser imageheaderparser)
                throws IOException
            {
                ImageHeaderParser.ImageType imagetype;
                try
                {
                    imagetype = imageheaderparser.b(markedStream);
                }
                finally
                {
                    markedStream.reset();
                }
                return imagetype;
            }
        });
    }

}
