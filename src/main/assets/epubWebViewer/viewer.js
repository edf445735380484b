/*
 * The reading page that EpubWebViewerHook drives. The hook calls the global functions below through
 * evaluateJavascript; the page answers through window.JYAndroid, always with JSON text.
 *
 * Before open() the hook also sets window.* tuning flags (fxlCenterMethod, enable...Restore...,
 * initialRestoreOpenOptions and the like). This page restores a position with a plain
 * rendition.display(cfi) and has no use for them.
 */

var book = null;
var rendition = null;
// The last selection the book reported: closing the app's selection menu may clear the live one first.
var lastSelection = null;
var toc = [];                // navigation.toc flattened: {label, href, level}
var locationsReady = null;   // settles once book.locations are generated
var locationsGenerated = false; // true once they are: part-generated ones give every page 0%
var lastMarkTap = 0;         // time of the last tap on a highlight or note mark

var FONTS = ['NotoSerifTC', 'NotoSansTC'];
var THEMES = {
    light: { color: '#000000', background: '#ffffff' },
    yellowing: { color: '#3b2f1e', background: '#f4ecd8' },
    gray: { color: '#222222', background: '#d9d9d9' },
    dark: { color: '#c8c8c8', background: '#121212' }
};

// The fonts sit beside this page; each book document gets its own @font-face rules.
var FONT_FACES = FONTS.map(function (name) {
    var url = new URL(name + '.ttf', location.href).href;
    return "@font-face { font-family: '" + name + "'; src: url('" + url + "'); }";
}).join('\n');

function send(method, value) {
    window.JYAndroid[method](JSON.stringify(value));
}

window.addEventListener('load', function () {
    window.JYAndroid.readyToUse();
});

function open(opfUrl, cfi, _, theme) {
    book = ePub(opfUrl);
    rendition = book.renderTo('viewer', { width: '100%', height: '100%', flow: 'paginated', spread: 'none' });

    Object.keys(THEMES).forEach(function (name) {
        rendition.themes.register(name, {
            body: {
                color: THEMES[name].color + ' !important',
                background: THEMES[name].background + ' !important'
            }
        });
    });
    if (theme) {
        selectTheme(theme);
    }
    rendition.hooks.content.register(function (contents) {
        var style = contents.document.createElement('style');
        style.textContent = FONT_FACES;
        contents.document.head.appendChild(style);
        remeasure(contents);
    });

    rendition.on('relocated', function (location) {
        send('locationChanged', { cfiStart: location.start.cfi, cfiAnchor: location.start.cfi });
        reportRelocated(location);
    });
    rendition.on('selected', function (cfiRange, contents) {
        lastSelection = { cfiRange: cfiRange, text: contents.window.getSelection().toString() };
    });
    rendition.on('click', onClick);
    rendition.on('markClicked', onMarkClicked);

    book.loaded.navigation.then(function (navigation) {
        toc = flatten(navigation.toc, 0);
    });

    Promise.all([book.loaded.metadata, rendition.started]).then(function (results) {
        var metadata = results[0];
        var layout = rendition.settings.globalLayoutProperties;
        window.epubLayout = layout.layout;
        send('bookReady', {
            title: metadata.title || '',
            publisher: metadata.publisher || '',
            creator: metadata.creator || '',
            layout: layout.layout,
            direction: layout.direction,
            pubdate: normaliseDate(metadata.pubdate)
        });
    });

    // Percentages need the locations; once they are generated, the current page is reported again.
    locationsReady = book.ready.then(function () {
        return book.locations.generate(1000);
    }).then(function () {
        locationsGenerated = true;
        var location = rendition.currentLocation();
        if (location && location.start) {
            reportRelocated(location);
        }
    });

    rendition.display(cfi || undefined);
}

function reportRelocated(location) {
    var start = location.start;
    var chapter = chapterAt(location.end);
    send('relocated', {
        percentage: locationsGenerated ? book.locations.percentageFromCfi(start.cfi) : -1,
        chapter: chapter ? chapter.label : '',
        chapterHref: chapter ? chapter.href : '',
        displayedPage: start.displayed.page,
        displayedTotal: start.displayed.total
    });
}

/** The last contents entry that starts on or before the page (given as the page end). */
function chapterAt(end) {
    var found = null;
    toc.forEach(function (item) {
        var section = book.spine.get(item.href);
        if (section && (section.index < end.index || (section.index === end.index && startsBefore(item.href, end)))) {
            found = item;
        }
    });
    return found;
}

/** Whether the element an href points to (or its chapter's top) lies at or before a position. */
function startsBefore(href, position) {
    var id = href.split('#')[1];
    if (!id) {
        return true;
    }
    var contents = rendition.getContents().filter(function (c) { return c.sectionIndex === position.index; })[0];
    var element = contents && contents.document.getElementById(id);
    return !element || new ePub.CFI().compare(contents.cfiFromNode(element), position.cfi) <= 0;
}

function flatten(items, level) {
    return items.reduce(function (list, item) {
        list.push({ label: item.label.trim(), href: item.href, level: level });
        return list.concat(flatten(item.subitems || [], level + 1));
    }, []);
}

/** 'yyyy', 'yyyy-MM' or a full timestamp become 'yyyy-MM-dd'; anything else the epoch day. */
function normaliseDate(text) {
    var match = /^(\d{4})(?:-(\d{1,2}))?(?:-(\d{1,2}))?/.exec((text || '').trim());
    if (!match) {
        return '1970-01-01';
    }
    var pad = function (part) { return ('0' + (part || '1')).slice(-2); };
    return match[1] + '-' + pad(match[2]) + '-' + pad(match[3]);
}

function selectTheme(theme) {
    rendition.themes.select(theme);
    document.body.className = 'theme-' + theme;
}

function setPage(theme, fontFamily, fontSize, lineHeight) {
    selectTheme(theme);
    rendition.themes.font("'" + fontFamily + "'");
    rendition.themes.fontSize(fontSize);
    rendition.themes.override('line-height', lineHeight);
    rendition.getContents().forEach(remeasure);
}

/**
 * epub.js sees no change in a chapter's width when only its font changes or a font file arrives,
 * and would then page within the old width; this measures again now and once the fonts are in.
 */
function remeasure(contents) {
    contents.resizeCheck();
    contents.document.fonts.ready.then(function () {
        contents.resizeCheck();
    });
}

function prev() {
    rendition.prev();
}

function next() {
    rendition.next();
}

function go(target) {
    rendition.display(target);
}

function goPercentage(percentage) {
    locationsReady.then(function () {
        rendition.display(book.locations.cfiFromPercentage(percentage));
    });
}

function getToc() {
    // The hook asks for the contents even when it found no book to open.
    if (!book) {
        send('gotToc', { result: [] });
        return;
    }
    book.loaded.navigation.then(function () {
        send('gotToc', { result: toc });
    });
}

function getCurrentPageContent() {
    var location = rendition.currentLocation();
    var start = rendition.getRange(location.start.cfi);
    var end = rendition.getRange(location.end.cfi);
    var range = start.startContainer.ownerDocument.createRange();
    range.setStart(start.startContainer, start.startOffset);
    range.setEnd(end.endContainer, end.endOffset);
    send('pageContent', { text: range.toString() });
}

/** Answers evaluateJavascript at once: the spine index and the top block's index in the body. */
function parseCfi(cfi) {
    var parsed = new ePub.CFI(cfi);
    var steps = parsed.path.steps.concat(parsed.range ? parsed.start.steps : []);
    return { chapter: parsed.spinePos, section: steps.length > 1 ? steps[1].index : 0 };
}

/** The text selected in the book, as a cfi range and its text; the selection is cleared. */
function takeSelection() {
    var found = null;
    rendition.getContents().forEach(function (contents) {
        var selection = contents.window.getSelection();
        if (!found && selection.rangeCount > 0 && !selection.isCollapsed) {
            var range = selection.getRangeAt(0);
            found = { cfiRange: contents.cfiFromRange(range), text: range.toString() };
            selection.removeAllRanges();
        }
    });
    found = found || lastSelection;
    lastSelection = null;
    return found;
}

function highlight(cfiRange) {
    if (cfiRange) {
        rendition.annotations.highlight(cfiRange);
        return;
    }
    var selection = takeSelection();
    if (selection) {
        rendition.annotations.highlight(selection.cfiRange);
        send('highlight', { result: selection });
    }
}

function note(cfiRange) {
    if (cfiRange) {
        rendition.annotations.underline(cfiRange);
        return;
    }
    var selection = takeSelection();
    if (selection) {
        send('note', { result: selection });
    }
}

function removeNote(cfiRange) {
    // The hook sends 'highlight' as the type for notes too, so both kinds of mark go.
    rendition.annotations.remove(cfiRange, 'highlight');
    rendition.annotations.remove(cfiRange, 'underline');
}

function search(keyword) {
    // Section.find never ends on an empty keyword.
    if (!keyword) {
        send('gotSearchResult', { result: [] });
        return;
    }
    // Generating locations loads and unloads the same sections, so the search waits for it.
    locationsReady.then(function () {
        return Promise.all(book.spine.spineItems.map(function (item) {
            return item.load(book.load.bind(book)).then(function () {
                var found = item.find(keyword);
                item.unload();
                return found;
            });
        }));
    }).then(function (lists) {
        send('gotSearchResult', { result: [].concat.apply([], lists) });
    });
}

function onMarkClicked(cfiRange) {
    // A mark reports both touchstart and click; one tap is told once.
    var now = Date.now();
    if (now - lastMarkTap > 500) {
        send('highlightTap', { result: cfiRange });
    }
    lastMarkTap = now;
}

function onClick(event, contents) {
    var target = event.target;
    if (target.closest('a[href]')) {
        window.JYAndroid.linkTapped();
        return;
    }
    var image = target.closest('img, image');
    if (image) {
        var href = image.getAttribute('src') || image.getAttribute('href') || image.getAttribute('xlink:href');
        send('clickImage', { imageHref: href, fullUrl: new URL(href, contents.document.baseURI).href });
        return;
    }
    if (!contents.window.getSelection().isCollapsed) {
        return;
    }
    // clientX counts from the iframe, which is as wide as the whole chapter and scrolled.
    var x = contents.window.frameElement.getBoundingClientRect().left + event.clientX;
    var third = window.innerWidth / 3;
    var rtl = rendition.settings.globalLayoutProperties.direction === 'rtl';
    // Waits a turn so a tap on a mark, reported by its own listener, does not also turn the page.
    setTimeout(function () {
        if (Date.now() - lastMarkTap < 500) {
            return;
        }
        if (x < third) {
            rtl ? next() : prev();
        } else if (x > 2 * third) {
            rtl ? prev() : next();
        }
    }, 0);
}
