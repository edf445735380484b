// Stand-in for the book service, which can't be had here: the small sample shop it sells from and the
// author page it serves. Every title, name and sentence below is invented sample text.
package stubs.server

/** One product of the sample shop; each holds exactly one book, [bookId]. */
internal class SampleProduct(
    val id: String,
    val bookId: String,
    val title: String,
    val section: Int,
    val author: String,
    val publisher: String,
    val isbn: String,
    val date: String,
    val created: Int,
    val prettyTag: String?,
    val darkTag: String?,
    val colour: Int,
    val intro: List<String>,
    val chapters: List<Pair<String, List<String>>>
) {
    val toc get() = chapters.map { it.first }
}

internal object SampleCatalogue {
    private const val AUTHOR = "沈雲舟"
    private const val PUBLISHER = "範例書房"

    val products = listOf(
        SampleProduct(
            "p101", "b101", "山城雨夜", 1, AUTHOR, PUBLISHER, "978-0-00-000101-1", "2021-03-15", 1615766400,
            "熱門", "熱門", 0x3E6B8A,
            listOf("雨季的山城裡，一位年輕的郵務員在老街盡頭發現一封沒有地址的信。", "他決定在雨停之前，找出寫信的人。"),
            listOf(
                "第一章　無名的信" to listOf(
                    "傍晚的雨下得很細，石階上的青苔被洗得發亮。阿遠把最後一疊信收進帆布袋，卻在袋底摸到一個淡藍色的信封。",
                    "信封上只寫著「給等雨停的人」，沒有郵票，也沒有寄件人的名字。"),
                "第二章　茶館的老闆娘" to listOf(
                    "茶館的老闆娘看了信封很久，說這樣的字跡她三十年前見過一次。",
                    "她替阿遠倒了一杯熱茶，要他明天再來。"),
                "第三章　雨停之後" to listOf(
                    "第三天清晨，雨終於停了。阿遠站在鐘樓下，看見一位撐著舊傘的老人慢慢走來。",
                    "老人接過信，笑著說：「原來它還是找到路了。」"))),
        SampleProduct(
            "p102", "b102", "青石橋邊", 1, AUTHOR, PUBLISHER, "978-0-00-000102-8", "2021-09-01", 1630454400,
            null, null, 0x5B7F4A,
            listOf("一座青石橋連著兩個互不往來的村子。", "橋邊的渡船人記得每一個走過橋的人。"),
            listOf(
                "第一章　渡船人" to listOf("河水在橋下緩緩流過，渡船人老周每天清晨都會數一數橋上的石板。"),
                "第二章　東村的鐵匠" to listOf("東村的鐵匠打了一把大鎖，說要把橋封起來，卻沒有人知道他在怕什麼。"),
                "第三章　燈籠節" to listOf("燈籠節那晚，兩個村子的孩子在橋中央相遇，把燈籠掛在同一根欄杆上。"))),
        SampleProduct(
            "p103", "b103", "海風與燈塔", 1, AUTHOR, PUBLISHER, "978-0-00-000103-5", "2022-05-20", 1653004800,
            "新書", "新書", 0x2F4F6F,
            listOf("守塔人的女兒在燈塔裡長大，從未離開過小島。", "一場暴風雨帶來了一艘迷航的船。"),
            listOf(
                "第一章　島上的早晨" to listOf("海鳥在窗外盤旋，小滿把燈塔的玻璃擦得一塵不染。"),
                "第二章　迷航的船" to listOf("暴風雨過後，一艘桅杆折斷的小船擱淺在北邊的礁石上。"),
                "第三章　回航" to listOf("船修好的那天，小滿第一次站在甲板上，回頭望著那座白色的燈塔。"))),
        SampleProduct(
            "p104", "b104", "竹林小記", 1, AUTHOR, PUBLISHER, "978-0-00-000104-2", "2022-11-11", 1668124800,
            null, null, 0x7A8F3C,
            listOf("作者在竹林旁的小屋住了一年，記下四季的聲音。"),
            listOf(
                "春　筍" to listOf("下過一夜春雨，屋後的泥土裂開細縫，新筍一根根探出頭來。"),
                "夏　蟬" to listOf("午後的蟬聲像潮水，一陣高過一陣，直到黃昏才慢慢退去。"),
                "秋　風" to listOf("秋風吹過竹梢，沙沙作響，像有人在遠處翻著一本很厚的書。"))),
        SampleProduct(
            "p105", "b105", "貓咪偵探社", 2, "白貓工作室", PUBLISHER, "978-0-00-000105-9", "2023-02-14", 1676332800,
            "熱門", "熱門", 0xC27C3A,
            listOf("三隻貓在巷口開了一間偵探社，專門尋找街坊遺失的東西。"),
            listOf(
                "第一話　失蹤的毛線球" to listOf("花花的紅色毛線球不見了，巷子裡只留下一條長長的線。"),
                "第二話　屋頂上的腳印" to listOf("雪後的屋頂上出現一排小小的腳印，一路通往鐘錶店的窗台。"),
                "第三話　魚店的謎題" to listOf("魚店老闆說每天都少一條魚，可是門鎖從來沒有被打開過。"))),
        SampleProduct(
            "p106", "b106", "雲上的郵差", 2, "白貓工作室", PUBLISHER, "978-0-00-000106-6", "2023-08-08", 1691452800,
            "新書", "新書", 0x8A6FB0,
            listOf("在雲端的小鎮，郵差騎著紙飛機把信送到每一朵雲上。"),
            listOf(
                "第一話　起飛" to listOf("清晨的風剛剛好，小米把郵包綁緊，踩著紙飛機躍下雲端。"),
                "第二話　迷霧" to listOf("濃霧遮住了所有的路標，小米只能跟著遠處的鈴聲前進。"),
                "第三話　最後一封信" to listOf("最後一封信寫給小米自己，裡面只有一句話：「謝謝你每天都來。」")))
    )

    /** Special lists: title and product ids. */
    val specials = listOf(
        "編輯推薦" to listOf("p101", "p103", "p105"),
        "新書上架" to listOf("p106", "p104", "p102")
    )

    /** Redeem codes and the product each one gives. */
    val giftCodes = mapOf("GIFT-0001" to "p104", "GIFT-0002" to "p105", "GIFT-0003" to "p106")

    /** The author page (TclConfig). */
    fun config(base: String): Map<String, Any?> = mapOf(
        "authorName" to AUTHOR,
        "authorPicture" to "${base}cover/author.png",
        "intro" to listOf(
            "沈雲舟生於港口小城，少年時在碼頭邊的書攤讀完了第一本小說。",
            "他的故事多寫小城裡的普通人：郵務員、渡船人、守塔人，以及他們等待的事。",
            "這裡收錄他的長篇與散文，也有由工作室改編的漫畫。"),
        "profile" to listOf("本名：沈青", "出生：港口小城", "職業：小說家、散文作者", "代表作：《山城雨夜》、《海風與燈塔》"),
        "chronology" to listOf(
            period("早年", "1970" to "在港口小城出生。", "1988" to "離家到山城讀書。", "1995" to "發表第一篇短篇小說。"),
            period("寫作", "2021" to "出版《山城雨夜》與《青石橋邊》。", "2022" to "出版《海風與燈塔》、《竹林小記》。",
                "2023" to "作品改編為漫畫。"))
    )

    private fun period(name: String, vararg items: Pair<String, String>) =
        mapOf("period" to name, "items" to items.map { mapOf("year" to it.first, "content" to it.second) })
}
