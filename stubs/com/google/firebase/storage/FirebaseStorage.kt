// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served): objects are files under the app's
// files dir ("firebase_storage/<path>"); a download URL is the file's file:// Uri, which Glide loads. Tasks are real,
// completed gms Tasks.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FirebaseStorage private constructor(val root: File) {
    val reference get() = StorageReference(this, "")

    companion object {
        private val shared by lazy { FirebaseStorage(File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase_storage")) }

        @JvmStatic fun getInstance() = shared
    }
}

class StorageReference(val storage: FirebaseStorage, val path: String) {
    private val file get() = File(storage.root, path)
    val name: String get() = path.substringAfterLast('/')

    fun child(pathString: String) = StorageReference(storage, (path + "/" + pathString).split('/').filter { it.isNotEmpty() }.joinToString("/"))

    /**
     * Writes synchronously and returns a finished task, whereas Firebase uploads in the
     * background.
     */
    fun putBytes(bytes: ByteArray): Task<UploadTask.TaskSnapshot> = try {
        file.parentFile!!.mkdirs()
        file.writeBytes(bytes)
        Tasks.forResult(UploadTask.TaskSnapshot(this, bytes.size.toLong()))
    } catch (e: IOException) {
        Tasks.forException(e)
    }

    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file)) else Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))

    fun listAll(): Task<ListResult> {
        val children = file.listFiles().orEmpty().sortedBy { it.name }
        return Tasks.forResult(ListResult(children.filter { it.isFile }.map { child(it.name) }, children.filter { it.isDirectory }.map { child(it.name) }))
    }

    /**
     * Fails with FileNotFoundException; Firebase reports its failures as a StorageException.
     */
    fun delete(): Task<Void> =
        if (file.delete()) Tasks.forResult(null) else Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))
}

class ListResult(val items: List<StorageReference>, val prefixes: List<StorageReference>)

class UploadTask private constructor() {
    class TaskSnapshot(val storage: StorageReference, val bytesTransferred: Long)
}
