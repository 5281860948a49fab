package com.example.dypreferred.retrofit

/**
 * The data of an image upload (UploadApi); no caller reads its fields.
 */
class UploadImageResponse
