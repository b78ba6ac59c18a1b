/*
 * Holds a project type's name, description and an optional image drawable that may be null.
 */
package com.caldanor.estimateon.data

import android.graphics.drawable.Drawable

data class ProjectType (
    val projectType : String,
    val description: String,
    val imageResource: Drawable?
)
