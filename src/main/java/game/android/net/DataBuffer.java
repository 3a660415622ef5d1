/*
 * Accumulates bytes of unknown total size in a list of fixed 1024-byte chunks, so growing never
 * copies data already stored, and joins them into one array on demand. Append fills the free tail
 * of the last chunk first and then adds new chunks, while length counts the bytes stored, so every
 * chunk but the last is full. GetAll copies the chunks out in order, and Clear resets both the
 * list and the count.
 */
package game.android.net;

import java.util.ArrayList;

public class DataBuffer {
    /**
     * Chunk size; it must stay a power of two because Append finds the write position with a bit
     * mask.
     */
    public static final int standard_buffer_length = 1024;
    private int length;

    public int getLength() {
        return length;
    }

    //整块byte数组增加buffer
    public void Append(byte[] data, int offset, int length) {
        if (data != null) {
            // 得到正确的参数值
            if (offset < 0) {
                offset = 0;
            } else if (offset >= data.length) {
                offset = data.length - 1;
            }
            if (length < 0 || length > (data.length - offset)) {
                length = data.length - offset;
            }
            if (length == 0) return;

            // 计算当前缓冲区的写入位置和剩余空间
            int current_buffer_startIndex = (this.length) & (standard_buffer_length - 1);
            // The count is raised before copying, so the early return below still leaves it
            // correct.
            this.length += length;
            int rest_buffer_length = standard_buffer_length - current_buffer_startIndex;
            byte[] new_array;

            // 先填满当前缓冲区
            if (rest_buffer_length == standard_buffer_length) {
            } else {
                // With 1000 bytes stored and 100 appended, 24 bytes finish the last chunk and the
                // loop below puts the other 76 in a new one.
                if (length <= rest_buffer_length) {
                    System.arraycopy(data, offset, buffers.get(buffers.size() - 1), current_buffer_startIndex, length);
                    return;
                } else {
                    System.arraycopy(data, offset, buffers.get(buffers.size() - 1), current_buffer_startIndex, rest_buffer_length);
                    offset += rest_buffer_length;
                    length -= rest_buffer_length;
                }
            }

            // 创建新缓冲区的流程
            int copy_length;
            while (length > 0) {
                new_array = new byte[standard_buffer_length];
                copy_length = length < standard_buffer_length ? length : standard_buffer_length;
                System.arraycopy(data, offset, new_array, 0, copy_length);
                buffers.add(new_array);
                length -= copy_length;
                offset += copy_length;
            }
        }
    }

    //整块byte数组增加buffer
    public void Append(byte[] data) {
        Append(data, 0, data.length);
    }

    private ArrayList<byte[]> buffers = new ArrayList<byte[]>();

    /**
     * Returns the live list; chunks are always 1024 bytes long, so the last one may hold unused
     * bytes beyond length.
     */
    public ArrayList<byte[]> getBuffers() {
        return buffers;
    }

    public void Clear() {
        buffers.clear();
        length = 0;
    }

    public byte[] GetAll() {
        byte[] all = new byte[length];
        int offset = 0;
        for (int i = 0, maxi = buffers.size(); i < maxi; ++i) {
            int canwritelength = length - offset;
            byte[] src = buffers.get(i);
            // Only the last chunk can be partial: with a length of 1100 the copies are 1024 bytes
            // and then 76.
            int writelength = canwritelength > standard_buffer_length ? standard_buffer_length : canwritelength;
            System.arraycopy(src, 0, all, offset, writelength);
            offset += writelength;
        }
        return all;
    }
}
