package ru.lorlavio.bblink.linking;

import com.intellij.openapi.vcs.history.VcsRevisionNumber;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.lorlavio.bblink.Target;

public class BBLinkRepo {

  private static final Logger log = LoggerFactory.getLogger(BBLinkRepo.class);
  private final String repLine;
  private final String repUrl;
  private final String alias;

  public BBLinkRepo(String repLine) {
    this.repLine = repLine;
    String[] split = repLine.split("\\s*=\\s*");
    alias = split[0];
    repUrl = split[1].replace("ssh://hg@", "https://");
    log.debug("repUrl={}", repUrl);
  }

  @Override
  public String toString() {
    return "BBLinkRepo{" +
        "repLine='" + repLine + '\'' +
        '}';
  }

  public String getAlias() {
    return alias;
  }

  public Target changesetLink() {
    return new Target(alias+"/changeset", repUrl + "/commits/$o-rev#L$o-pathT$o-line");
  }


  public Target fileLink() {
    return new Target(alias+"/file", repUrl + "/src/$c-rev/$c-path?fileviewer=file-view-default#$c-fname-$c-line");
  }

  public String changesetLink(String file,int line,  VcsRevisionNumber vcsRevisionNumber) {
    // Takes the text after the first ':' of the revision string, so "12:abc" gives "abc". A
    // revision with no ':' throws ArrayIndexOutOfBoundsException.
    String changeSet = vcsRevisionNumber.asString().split(":")[1];
    return repUrl + "/commits/" + changeSet + "#L" + file + "T" + line;
  }

  public String fileLink(String file, int line,  VcsRevisionNumber vcsRevisionNumber) {
    String changeSet = vcsRevisionNumber.asString().split(":")[1];
    int sep = file.lastIndexOf("/");
    String fname = sep >= 0 ? file.substring(sep + 1) : file;
    return repUrl + "/src/" + changeSet + "/" + file + "?fileviewer=file-view-default#" + fname +"-" + line;
  }
}
