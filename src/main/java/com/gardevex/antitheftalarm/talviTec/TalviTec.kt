package com.gardevex.antitheftalarm.talviTec

/**
 * One captured intruder selfie: the absolute path of its JPEG under filesDir/Intruders. Two
 * entries are equal when their paths are (the selection lists rely on it).
 */
data class TalviTec(val imagePath: String)
