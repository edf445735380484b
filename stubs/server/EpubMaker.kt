// Stand-in for the book service, which can't be had here: it builds the EPUB files and cover images
// it serves from the sample catalogue, in memory.
package stubs.server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal object EpubMaker {

    /** The whole book, or for a [trial] its first chapter only. */
    fun epub(p: SampleProduct, trial: Boolean): ByteArray {
        val chapters = if (trial) {
            listOf(p.chapters[0].first to p.chapters[0].second + "試讀到此為止，完整內容請購買本書。")
        } else {
            p.chapters
        }
        val files = linkedMapOf<String, ByteArray>()
        files["META-INF/container.xml"] = """<?xml version="1.0" encoding="UTF-8"?>
<container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
  <rootfiles>
    <rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/>
  </rootfiles>
</container>
""".toByteArray()
        files["OEBPS/content.opf"] = opf(p, chapters.size).toByteArray()
        files["OEBPS/nav.xhtml"] = nav(p, chapters).toByteArray()
        files["OEBPS/toc.ncx"] = ncx(p, chapters).toByteArray()
        chapters.forEachIndexed { i, (title, paragraphs) ->
            files["OEBPS/chapter${i + 1}.xhtml"] = chapter(title, paragraphs, i == 0).toByteArray()
        }
        files["OEBPS/images/cover.png"] = png(p.colour, 120, 160)

        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            // mimetype comes first and uncompressed
            val mimetype = "application/epub+zip".toByteArray()
            zip.putNextEntry(ZipEntry("mimetype").apply {
                method = ZipEntry.STORED
                size = mimetype.size.toLong()
                compressedSize = size
                crc = CRC32().apply { update(mimetype) }.value
            })
            zip.write(mimetype)
            for ((name, bytes) in files) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
            }
        }
        return out.toByteArray()
    }

    private fun opf(p: SampleProduct, count: Int) = """<?xml version="1.0" encoding="UTF-8"?>
<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="bookid" xml:lang="zh-Hant">
  <metadata xmlns:dc="http://purl.org/dc/elements/1.1/">
    <dc:identifier id="bookid">urn:isbn:${p.isbn}</dc:identifier>
    <dc:title>${esc(p.title)}</dc:title>
    <dc:creator>${esc(p.author)}</dc:creator>
    <dc:publisher>${esc(p.publisher)}</dc:publisher>
    <dc:date>${p.date}</dc:date>
    <dc:language>zh-Hant</dc:language>
    <meta property="dcterms:modified">${p.date}T00:00:00Z</meta>
    <meta name="cover" content="cover"/>
  </metadata>
  <manifest>
    <item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>
    <item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>
    <item id="cover" href="images/cover.png" media-type="image/png" properties="cover-image"/>
${(1..count).joinToString("\n") { "    <item id=\"chapter$it\" href=\"chapter$it.xhtml\" media-type=\"application/xhtml+xml\"/>" }}
  </manifest>
  <spine toc="ncx">
${(1..count).joinToString("\n") { "    <itemref idref=\"chapter$it\"/>" }}
  </spine>
</package>
"""

    private fun nav(p: SampleProduct, chapters: List<Pair<String, List<String>>>) = """<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE html>
<html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops" xml:lang="zh-Hant" lang="zh-Hant">
<head><meta charset="UTF-8"/><title>${esc(p.title)}</title></head>
<body>
  <nav epub:type="toc" id="toc">
    <h1>目錄</h1>
    <ol>
${chapters.mapIndexed { i, c -> "      <li><a href=\"chapter${i + 1}.xhtml\">${esc(c.first)}</a></li>" }.joinToString("\n")}
    </ol>
  </nav>
</body>
</html>
"""

    private fun ncx(p: SampleProduct, chapters: List<Pair<String, List<String>>>) = """<?xml version="1.0" encoding="UTF-8"?>
<ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1">
  <head><meta name="dtb:uid" content="urn:isbn:${p.isbn}"/></head>
  <docTitle><text>${esc(p.title)}</text></docTitle>
  <navMap>
${chapters.mapIndexed { i, c -> "    <navPoint id=\"np${i + 1}\" playOrder=\"${i + 1}\"><navLabel><text>${esc(c.first)}</text></navLabel><content src=\"chapter${i + 1}.xhtml\"/></navPoint>" }.joinToString("\n")}
  </navMap>
</ncx>
"""

    private fun chapter(title: String, paragraphs: List<String>, withImage: Boolean) = """<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE html>
<html xmlns="http://www.w3.org/1999/xhtml" xml:lang="zh-Hant" lang="zh-Hant">
<head><meta charset="UTF-8"/><title>${esc(title)}</title></head>
<body>
  <h1>${esc(title)}</h1>
${if (withImage) "  <p><img src=\"images/cover.png\" alt=\"${esc(title)}\"/></p>\n" else ""}${paragraphs.joinToString("\n") { "  <p>${esc(it)}</p>" }}
</body>
</html>
"""

    private fun esc(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /** A solid [rgb] (0xRRGGBB) PNG, 8-bit truecolour. */
    fun png(rgb: Int, width: Int, height: Int): ByteArray {
        val row = ByteArray(1 + width * 3)   // filter byte 0, then the pixels
        for (x in 0 until width) {
            row[1 + x * 3] = (rgb shr 16).toByte()
            row[2 + x * 3] = (rgb shr 8).toByte()
            row[3 + x * 3] = rgb.toByte()
        }
        val pixels = ByteArrayOutputStream()
        DeflaterOutputStream(pixels).use { z -> repeat(height) { z.write(row) } }

        val header = ByteArrayOutputStream()
        DataOutputStream(header).run { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }

        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", pixels.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val typed = type.toByteArray() + data
        DataOutputStream(out).run {
            writeInt(data.size)
            write(typed)
            writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
    }
}
