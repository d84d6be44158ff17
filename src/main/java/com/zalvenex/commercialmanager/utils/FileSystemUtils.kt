/*
 * Holds standalone file helpers that Java callers reach through FileSystemUtils; they share no
 * state. They remove files, measure free space on the app's external storage, recognise ZIP data
 * by its leading four bytes, and pack one file or byte array into a single-entry ZIP archive.
 */
@file:JvmName("FileSystemUtils")

package com.zalvenex.commercialmanager.utils

import android.os.StatFs
import com.zalvenex.commercialmanager.Commercial
import com.zalvenex.commercialmanager.utils.log.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

fun deleteFiles(filePaths: List<String?>) {
    for (currFile in filePaths) {
        deleteFile(currFile)
    }
}

fun deleteFile(filePath: String?) {
    try {
        // A null path is skipped. A missing file makes delete return false rather than throw.
        if (filePath != null)
            File(filePath).delete()
    } catch (e: IOException) {
        Log.i("Unable to delete file, file doesn't exist", e)
    }
}

fun hasEnoughSpace(minimumSpace: Long): Boolean {
    val externalDir = Commercial.getInstance().getExternalFilesDir(null)
    val statFs = StatFs(externalDir?.absolutePath)
    // Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000. The
    // comparison is strict, so exactly minimumSpace counts as not enough.
    val availableBlocks = (statFs.blockSizeLong * statFs.availableBlocksLong)
    return availableBlocks > minimumSpace
}

fun isZipArchive(f: File): Boolean {
    // If the file is shorter than four bytes or cannot be read, the IOException leaves signature
    // at 0, so the result is false.
    var signature: Int = 0
    try {
        RandomAccessFile(f, "r").use { raf ->
            signature = raf.readInt()
        }
    } catch (e: IOException) {
        Log.e(e)
    }

    // ZIP local file header, empty archive and spanned archive signatures, read big-endian
    return signature == 0x504B0304
            || signature == 0x504B0506
            || signature == 0x504B0708
}

fun compress(file: File, removeOriginalFile: Boolean = true) {
    // The archive is written beside the source as its name plus .zip, e.g. report.txt becomes
    // report.txt.zip. Any existing file of that name is overwritten.
    val outFile = File(file.parentFile?.absolutePath, "${file.name}.zip")
    ZipOutputStream(BufferedOutputStream((FileOutputStream(outFile)))).use { out ->
        FileInputStream(file).use { fileInputStream ->
            BufferedInputStream(fileInputStream).use { origin ->
                val entry = ZipEntry(file.name)
                out.putNextEntry(entry)
                origin.copyTo(out, 1024)
            }
        }
    }
    // The original is deleted only after the use blocks have closed and flushed the archive.
    if (removeOriginalFile) file.delete()
}

fun compress(data: ByteArray, contentFileName: String): ByteArray {
    val b = ByteArrayOutputStream()
    try {
        ZipOutputStream(b).use { zipOut ->
            // entry is node which will appear in output zip,
            // we add only one for one file
            // each next call creates new node
            val entry = ZipEntry(contentFileName)
            entry.size = data.size.toLong()
            zipOut.putNextEntry(entry)
            zipOut.write(data)
            zipOut.closeEntry()
        }
    } catch (e: IOException) {
        Log.e(e)
    }
    // If an IOException occurs, whatever bytes were written before the failure are returned,
    // possibly none.
    return b.toByteArray()
}
