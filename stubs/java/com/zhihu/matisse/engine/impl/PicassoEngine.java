// Stand-in for Matisse: the Picasso thumbnail engine (the system picker draws its own thumbnails).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
